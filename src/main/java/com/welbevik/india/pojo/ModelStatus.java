/*
 * Generic outcome of a server call: a success flag, a message, and text fields for a cart count
 * and two ids. The presenters below act on a true isStatus and otherwise show getMessage in an
 * error alert.
 */
package com.welbevik.india.pojo;

public class ModelStatus {

    private boolean status;
    private String message = "";
    private String cartCount = "";
    private String incrementId = "";
    private String entityId = "";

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

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
