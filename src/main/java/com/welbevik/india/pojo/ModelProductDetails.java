/*
 * Groups one product, its associated products and a config object. The constructor fills each
 * field with a fresh instance, so the getters return non-null values unless a setter is given
 * null. The setters keep the passed references rather than copying them.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelProductDetails {

    private ModelProducts product;
    private ArrayList<ModelProducts> associatedProducts;
    private ModelConfig config;

    public ModelProductDetails() {
        this.product = new ModelProducts();
        this.associatedProducts = new ArrayList<>();
        this.config = new ModelConfig();
    }

    public ModelProducts getProduct() {
        return product;
    }

    public void setProduct(ModelProducts product) {
        this.product = product;
    }

    public ArrayList<ModelProducts> getAssociatedProducts() {
        return associatedProducts;
    }

    public void setAssociatedProducts(ArrayList<ModelProducts> associatedProducts) {
        this.associatedProducts = associatedProducts;
    }

    public ModelConfig getConfig() {
        return config;
    }

    public void setConfig(ModelConfig config) {
        this.config = config;
    }
}
