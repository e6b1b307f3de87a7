/*
 * Holds one product as mostly string fields plus a few boolean flags, with getters and setters and
 * a toString that renders the whole object as JSON through Gson. Gson reads the declared fields by
 * reflection, so every field, including those with only a setter, appears in that JSON under its
 * own name. Numeric values such as price, qty and avgRating stay strings, so callers parse them
 * when they need numbers.
 */
package com.welbevik.india.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

public class ModelProducts implements Serializable {

    private String id = "";
    private String sku = "";
    private String name = "";
    private String price = "";
    private String specialPrice = "";
    /**
     * discount and qty start as "0" and selectedQty as "1", so a fresh product reads as no
     * discount, zero stock quantity and one unit selected, with no parsing done here.
     */
    private String discount = "0";
    private String image = "";
    /**
     * Starts as a zero-length array, so code walking getImages on a product built without images
     * sees no entries instead of null.
     */
    private String[] images = new String[0];
    private String type = "";
    /**
     * Stock state is text, not a boolean, so any check against it is a string comparison done by
     * the caller.
     */
    private String inStock = "";
    private String qty = "0";
    private String selectedQty = "1";
    private String desc = "";
    private String shortDesc = "";
    private String specification = "";
    private String productUrl = "";
    private String avgRating = "";
    private String reviewCount = "";
    private String status = "";
    private String byiUrl = "";
    private String byiUrlId = "";
    private String designId = "";
    private String editUrl = "";
    /**
     * warrantyPeriod and warrantyPeriodKey are separate strings kept side by side; nothing here
     * derives one from the other.
     */
    private String warrantyPeriod = "";
    private String warrantyPeriodKey = "";
    private String wishListItemId = "";
    /**
     * All flags from here on start false and are set independently; setting wishListed does not
     * fill wishListItemId, and setting wishListItemId does not set wishListed.
     */
    private boolean wishListed;
    private boolean processing;
    private boolean codeChecker;
    private boolean hasOptions;
    private boolean hasCustomOptions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSku(String sku) {
        this.sku = sku;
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

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInStock() {
        return inStock;
    }

    public void setInStock(String inStock) {
        this.inStock = inStock;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSelectedQty() {
        return selectedQty;
    }

    public void setSelectedQty(String selectedQty) {
        this.selectedQty = selectedQty;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public String getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(String reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getByiUrl() {
        return byiUrl;
    }

    public void setByiUrl(String byiUrl) {
        this.byiUrl = byiUrl;
    }

    public void setByiUrlId(String byiUrlId) {
        this.byiUrlId = byiUrlId;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(String warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    public String getWarrantyPeriodKey() {
        return warrantyPeriodKey;
    }

    public void setWarrantyPeriodKey(String warrantyPeriodKey) {
        this.warrantyPeriodKey = warrantyPeriodKey;
    }

    public String getWishListItemId() {
        return wishListItemId;
    }

    public void setWishListItemId(String wishListItemId) {
        this.wishListItemId = wishListItemId;
    }

    public boolean isWishListed() {
        return wishListed;
    }

    public void setWishListed(boolean wishListed) {
        this.wishListed = wishListed;
    }

    public boolean isProcessing() {
        return processing;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public boolean isCodeChecker() {
        return codeChecker;
    }

    public void setCodeChecker(boolean codeChecker) {
        this.codeChecker = codeChecker;
    }

    /**
     * Named hasOptions() with no get or is prefix; toString is unaffected because Gson reads the
     * hasOptions field, not this method.
     */
    public boolean hasOptions() {
        return hasOptions;
    }

    public void setHasOptions(boolean hasOptions) {
        this.hasOptions = hasOptions;
    }

    /**
     * Returns the hasCustomOptions field; in the JSON from toString the key is the field name
     * hasCustomOptions, not the method name.
     */
    public boolean isCustomOptions() {
        return hasCustomOptions;
    }

    public void setHasCustomOptions(boolean hasCustomOptions) {
        this.hasCustomOptions = hasCustomOptions;
    }

    /**
     * The product as JSON; the recently viewed table keeps it in its product_json column.
     */
    @Override
    public String toString() {
        // Each call builds a new Gson instance. Keys come from field names, so renaming any field
        // changes its JSON key, and JSON already stored under the old key will not fill that field
        // when it is read back with Gson.
        return new Gson().toJson(this);
    }
}
