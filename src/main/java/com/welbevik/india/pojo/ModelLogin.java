/*
 * The result of a login: message, welcome text, cart count, customer and session ids, first and
 * last name, wish-list count, a status flag and a subscribed flag. Counts are Strings here, unlike
 * ModelCart's int cartCount. wishListCount can only be set. Strings start as "" and both flags as
 * false.
 */
package com.welbevik.india.pojo;

public class ModelLogin {

    private String message = "";
    private String welcomeText = "";
    /**
     * Text rather than int, so moving it into ModelCart.setCartCount needs parsing.
     */
    private String cartCount = "";
    private String customerId = "";
    private String firstName = "";
    private String lastName = "";
    /**
     * "" until set, so an unset session id is an empty string, not null.
     */
    private String sessionId = "";
    private String wishListCount = "";
    /**
     * Reads false until setStatus(true) is called.
     */
    private boolean status;
    private boolean subscribed;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setWishListCount(String wishListCount) {
        this.wishListCount = wishListCount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
