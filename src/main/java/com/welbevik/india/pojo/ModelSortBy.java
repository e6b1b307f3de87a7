/*
 * Names a sort field and its direction as plain text, both starting as empty strings rather than
 * null.
 */
package com.welbevik.india.pojo;

public class ModelSortBy {

    private String name = "";
    private String direction = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
