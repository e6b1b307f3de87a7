/*
 * A serializable cart line: item and product ids, name, price and row total as text, image,
 * options, links, message, type, warranty details, the selected quantity as text next to an int
 * qty, a position, a wish-list flag and a discount that can only be set. It is the element type of
 * ModelCart's item list, whose serialization needs this class to be Serializable.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelCartItem implements Serializable {

    private String itemId = "";
    private String productId = "";
    private String name = "";
    /**
     * price and rowTotal are independent text; rowTotal is not computed from price and qty here.
     */
    private String price = "";
    private String rowTotal = "";
    private String image = "";
    private String options = "";
    private String links = "";
    private String message = "";
    private String type = "";
    private String warrantyDetails = "";
    /**
     * Text form of a quantity kept apart from the int qty; nothing here keeps them equal.
     */
    private String selectedQty = "";
    private int qty;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    private boolean wishListed;
    /**
     * Has a setter but no getter in this class.
     */
    private String discount = "";

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRowTotal() {
        return rowTotal;
    }

    public void setRowTotal(String rowTotal) {
        this.rowTotal = rowTotal;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWarrantyDetails() {
        return warrantyDetails;
    }

    public void setWarrantyDetails(String warrantyDetails) {
        this.warrantyDetails = warrantyDetails;
    }

    public String getSelectedQty() {
        return selectedQty;
    }

    public void setSelectedQty(String selectedQty) {
        this.selectedQty = selectedQty;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isWishListed() {
        return wishListed;
    }

    public void setWishListed(boolean wishListed) {
        this.wishListed = wishListed;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
