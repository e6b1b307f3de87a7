/*
 * A serializable filter group: attribute code and id, its list of ModelFilterOption choices, and a
 * selected flag that can only be set. The list starts empty, and the getter returns the live list,
 * so selections toggled on options through it stay on this object.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelFilterBy implements Serializable {

    private String attributeCode = "";
    private String attributeId = "";
    /**
     * ModelFilterOption is Serializable, so the options serialize with the group.
     */
    private ArrayList<ModelFilterOption> filterOptions = new ArrayList<>();
    private boolean selected;

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public ArrayList<ModelFilterOption> getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(ArrayList<ModelFilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
