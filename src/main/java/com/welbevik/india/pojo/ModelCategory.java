/*
 * A category as a key/value pair with a parent key, a has-subcategories flag and a list of
 * ModelSubCategory. parentKey and hasSubcats can only be set here. The flag is stored on its own
 * and does not follow whether the list is empty.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelCategory {

    private String key = "";
    private String value = "";
    private String parentKey = "";
    private boolean hasSubcats;
    /**
     * Starts empty, so getSubCategories is non-null unless null is set.
     */
    private ArrayList<ModelSubCategory> subCategories = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public void setHasSubcats(boolean hasSubcats) {
        this.hasSubcats = hasSubcats;
    }

    /**
     * Returns the live list; changes through it affect this category.
     */
    public ArrayList<ModelSubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(ArrayList<ModelSubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
