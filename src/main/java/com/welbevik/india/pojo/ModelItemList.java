/*
 * Serializable wrapper around one item list, which starts empty so the getter is non-null by
 * default.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelItemList implements Serializable {

    private ArrayList<ModelItem> listItems;

    public ModelItemList() {
        this.listItems = new ArrayList<>();
    }

    public ArrayList<ModelItem> getListItems() {
        return listItems;
    }

    public void setListItems(ArrayList<ModelItem> listItems) {
        this.listItems = listItems;
    }
}
