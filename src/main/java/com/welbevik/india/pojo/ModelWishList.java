/*
 * Wraps a wish-list response: a status flag, a message and the list of items.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelWishList {

    private boolean status;
    private String message = "";
    /**
     * Starts as an empty list, so a reply with no items can be looped over without a null check
     * unless the setter was given null.
     */
    private ArrayList<ModelWishListItem> wishListItems = new ArrayList<>();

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

    public ArrayList<ModelWishListItem> getWishListItems() {
        return wishListItems;
    }

    public void setWishListItems(ArrayList<ModelWishListItem> wishListItems) {
        this.wishListItems = wishListItems;
    }
}
