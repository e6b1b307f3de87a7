/*
 * A serializable product summary with id, name, price, image and type, all text starting as "", so
 * none of the getters returns null unless a setter was given null.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelItem implements Serializable {

    private String productId = "";
    private String productName = "";
    /**
     * Price is stored as given; no parsing or formatting happens here.
     */
    private String price = "";
    private String image = "";
    private String type = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
