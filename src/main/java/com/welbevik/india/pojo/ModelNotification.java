/*
 * Carries one notification as plain strings plus a read flag, each exposed through a getter and
 * setter or through a setter alone. Every String starts as an empty string and the flag as false,
 * so a freshly built instance has blank text and counts as unread; a null appears only if a caller
 * passes one to a setter. The class implements Serializable, and all of its fields are Strings or
 * a boolean, so a whole instance serializes with no extra work.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelNotification implements Serializable {

    private String id = "";
    private String type = "";
    private String title = "";
    private String message = "";
    /**
     * arrivalDate is kept exactly as the text it was set with; nothing here parses or checks its
     * format, so any sorting or comparison by date is up to the caller.
     */
    private String arrivalDate = "";
    private String imageUrl = "";
    private String contentURL = "";
    private String categoryId = "";
    private String categoryName = "";
    private String productId = "";
    private String orderId = "";
    private String incrementId = "";
    private String offerId = "";
    /**
     * Defaults to false, so a notification counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
