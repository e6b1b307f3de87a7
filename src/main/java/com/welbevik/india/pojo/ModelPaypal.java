/*
 * Records eight string values (id, createdTime, intent, state, environment, platfrom, responseType
 * and orderId), each starting as an empty string and each written through its own setter.
 */
package com.welbevik.india.pojo;

public class ModelPaypal {

    private String id = "";
    private String createdTime = "";
    private String intent = "";
    private String state = "";
    private String environment = "";
    private String platfrom = "";
    private String responseType = "";
    private String orderId = "";

    /**
     * No setter checks its argument, so null or blank values are stored exactly as passed.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
