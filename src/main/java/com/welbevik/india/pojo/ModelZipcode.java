/*
 * Answer to a delivery check for a postal code: a status flag, a message, whether delivery is
 * available and an estimated time. The last two are held as text rather than as a boolean and a
 * duration, and all string fields start empty.
 */
package com.welbevik.india.pojo;

public class ModelZipcode {

    private boolean status;
    private String message = "";
    private String available = "";
    private String estimatedTime = "";

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }
}
