/*
 * Plain holder for a spinner entry; both strings start empty and the selection flag starts false.
 * Because the flag lives on each entry, a list can have any number of entries marked unless its
 * owner clears the others.
 */
package com.welbevik.india.searchableSpinner;

/**
 * One entry of a searchable spinner: the id sent to the store, the text shown, and whether it is
 * chosen.
 */
public class ModelKeyValue {

    private String key = "";
    private String value = "";
    private boolean isSelected;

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
