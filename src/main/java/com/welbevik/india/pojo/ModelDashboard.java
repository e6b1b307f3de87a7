/*
 * Holds the dashboard's data: three category-block lists, two product lists, two color strings, a
 * cart count kept as a string, and a flag for new notifications. The constructor gives every field
 * a non-null default.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelDashboard {

    private ArrayList<ModelCategoryBlock> ftCategoryBlocks;
    private ArrayList<ModelCategoryBlock> offers;
    private ArrayList<ModelCategoryBlock> banners;
    private ArrayList<ModelProducts> newArrivals;
    private ArrayList<ModelProducts> bestSellers;
    private String secondaryColor;
    private String themeColor;
    private String cartCount;
    private boolean hasNewNotification;

    public ModelDashboard() {
        // The chained assignment makes banners, offers and ftCategoryBlocks one shared list. An
        // item added through any of their getters shows up in all three until a setter swaps that
        // field for another list.
        this.banners = this.offers = ftCategoryBlocks = new ArrayList<>();
        // Likewise bestSellers and newArrivals start out as one shared list.
        this.bestSellers = this.newArrivals = new ArrayList<>();
        // Both colors default to the same #RRGGBB hex string, a form Color.parseColor accepts.
        this.secondaryColor = "#F05E2F";
        this.themeColor = "#F05E2F";
        this.cartCount = "0";
        this.hasNewNotification = false;
    }

    public ArrayList<ModelCategoryBlock> getBanners() {
        return banners;
    }

    public void setBanners(ArrayList<ModelCategoryBlock> banners) {
        this.banners = banners;
    }

    public ArrayList<ModelCategoryBlock> getOffers() {
        return offers;
    }

    public void setOffers(ArrayList<ModelCategoryBlock> offers) {
        this.offers = offers;
    }

    public ArrayList<ModelCategoryBlock> getFtCategoryBlocks() {
        return ftCategoryBlocks;
    }

    public void setFtCategoryBlocks(ArrayList<ModelCategoryBlock> ftCategoryBlocks) {
        this.ftCategoryBlocks = ftCategoryBlocks;
    }

    public ArrayList<ModelProducts> getBestSellers() {
        return bestSellers;
    }

    public void setBestSellers(ArrayList<ModelProducts> bestSellers) {
        this.bestSellers = bestSellers;
    }

    public ArrayList<ModelProducts> getNewArrivals() {
        return newArrivals;
    }

    public void setNewArrivals(ArrayList<ModelProducts> newArrivals) {
        this.newArrivals = newArrivals;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getCartCount() {
        return cartCount;
    }

    public void setCartCount(String cartCount) {
        // An empty count is stored as "0", so "" becomes "0" while "3" is kept; a null argument
        // throws NullPointerException at isEmpty.
        this.cartCount = cartCount .isEmpty() ? "0": cartCount;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public boolean hasNewNotification() {
        return hasNewNotification;
    }

    public void setHasNewNotification(boolean hasNewNotification) {
        this.hasNewNotification = hasNewNotification;
    }
}
