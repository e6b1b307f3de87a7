/*
 * Describes one return record by rma id, order ids, update time, status, image, url and flags, all
 * held as strings that start empty and are stored by the setters as given.
 */
package com.welbevik.india.pojo;

public class ModelReturnHistory {

    private String forceLogin = "";
    private String image = "";
    private String rmaId = "";
    private String incrementId = "";
    private String orderId = "";
    /**
     * updatedAt is kept as text, so no ordering or date arithmetic happens here.
     */
    private String updatedAt = "";
    private String status = "";
    /**
     * isClosed and forceLogin are strings rather than booleans, so testing either one means a
     * string comparison done by the caller.
     */
    private String isClosed = "";
    private String managerId = "";
    private String url = "";

    public String getForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(String forceLogin) {
        this.forceLogin = forceLogin;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRmaId() {
        return rmaId;
    }

    public void setRmaId(String rmaId) {
        this.rmaId = rmaId;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
