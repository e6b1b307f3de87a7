/*
 * Holds one filter option change: the option id, the attribute code it belongs to, and its
 * selection state, which is a String rather than a boolean and defaults to empty.
 */
package com.welbevik.india.pojo;

public class UpdateFilterOption {
    private String optionId = "", attributeCode = "", isSelected = "";

    public String getAttributeCode() {
        return attributeCode;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

}
