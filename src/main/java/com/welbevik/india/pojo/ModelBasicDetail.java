/*
 * Holds an entity id, first and last name and email, all starting as ""; it has only setters, so
 * none of these values can be read back through this class.
 */
package com.welbevik.india.pojo;

public class ModelBasicDetail {

    private String entityId = "";
    private String firstName = "";
    private String lastName = "";
    private String emailId = "";

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
