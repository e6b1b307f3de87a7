/*
 * Holds what a return needs: a return address, a product list, a selected-image list and a terms
 * URL string.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelReturnDetails {

   private ModelReturnAddress modelAddress;
   private ArrayList<ModelReturnProducts> productsAl ;
   private ArrayList<ModelSelectedImage> selectedImagesAl ;
   private String termsUrl;

    /**
     * Each field starts as a fresh instance, an empty list or "" rather than null, so callers can
     * iterate the lists or call isEmpty() on termsUrl directly. That holds until a setter is given
     * null.
     */
    public ModelReturnDetails() {
        this.modelAddress = new ModelReturnAddress();
        this.productsAl = new ArrayList<>();
        this.selectedImagesAl = new ArrayList<>();
        this.termsUrl = "";
    }

    public ModelReturnAddress getModelAddress() {
        return modelAddress;
    }

    public void setModelAddress(ModelReturnAddress modelAddress) {
        this.modelAddress = modelAddress;
    }

    public ArrayList<ModelReturnProducts> getProductsAl() {
        return productsAl;
    }

    public void setProductsAl(ArrayList<ModelReturnProducts> productsAl) {
        this.productsAl = productsAl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public ArrayList<ModelSelectedImage> getSelectedImagesAl() {
        return selectedImagesAl;
    }

    public void setSelectedImagesAl(ArrayList<ModelSelectedImage> selectedImagesAl) {
        this.selectedImagesAl = selectedImagesAl;
    }
}
