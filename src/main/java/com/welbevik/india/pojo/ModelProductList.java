/*
 * Holds one page of a product listing: the current page, next page and item count as strings, plus
 * the ModelProducts on that page.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelProductList {

    private String currentPage = "";
    private String nextPage = "";
    private String itemCount = "";
    /**
     * Starts empty and is returned live by getProductList, so appending products there fills this
     * page directly.
     */
    private ArrayList<ModelProducts> productList = new ArrayList<>();

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public ArrayList<ModelProducts> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ModelProducts> productList) {
        this.productList = productList;
    }
}
