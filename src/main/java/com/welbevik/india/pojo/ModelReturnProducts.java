/*
 * Holds one product's data for a return request: display fields, three lists of ModelReturnQuery
 * options for resolution, reason and condition, the ids chosen for each, and three flags. Every
 * field starts as an empty string, an empty list or false, so getters return no null until a
 * setter is given one. List getters hand back the stored list itself, so adding to or clearing it
 * changes this object. List setters replace the reference rather than copying.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelReturnProducts {
    /**
     * Declared together with itemId; both default to empty strings, so an unset value reads as ""
     * rather than null.
     */
    private String ignoreMsg = "", itemId = "";
    private String image = "";
    private String name = "";
    private String sku = "";
    private String id = "";
    /**
     * The three selected ids are plain strings set independently of the option lists; nothing here
     * checks that a selected id appears in its list.
     */
    private String selectedResolutionId = "";
    private String selectedConditionId = "";
    private String selectedReasonId = "";
    private ArrayList<ModelReturnQuery> resolutionsAl = new ArrayList<>();
    private ArrayList<ModelReturnQuery> reasonsAl = new ArrayList<>();
    private ArrayList<ModelReturnQuery> conditionsAl = new ArrayList<>();
    /**
     * The three flags are independent of the other fields; for example, setting a reason id does
     * not change isReasonSelected, which changes only through setReasonSelected.
     */
    private boolean isReasonSelected = false, isActive = false, isIgnore = false;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<ModelReturnQuery> getReasonsAl() {
        return reasonsAl;
    }

    public void setReasonsAl(ArrayList<ModelReturnQuery> reasonsAl) {
        this.reasonsAl = reasonsAl;
    }

    public ArrayList<ModelReturnQuery> getResolutionsAl() {
        return resolutionsAl;
    }

    public void setResolutionsAl(ArrayList<ModelReturnQuery> resolutionsAl) {
        this.resolutionsAl = resolutionsAl;
    }

    public ArrayList<ModelReturnQuery> getConditionsAl() {
        return conditionsAl;
    }

    public void setConditionsAl(ArrayList<ModelReturnQuery> conditionsAl) {
        this.conditionsAl = conditionsAl;
    }


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getIgnoreMsg() {
        return ignoreMsg;
    }

    public void setIgnoreMsg(String ignoreMsg) {
        this.ignoreMsg = ignoreMsg;
    }

    public boolean isIgnore() {
        return isIgnore;
    }

    public void setIgnore(boolean ignore) {
        isIgnore = ignore;
    }

    public String getSelectedReasonId() {
        return selectedReasonId;
    }

    public void setSelectedReasonId(String selectedReasonId) {
        this.selectedReasonId = selectedReasonId;
    }

    public String getSelectedConditionId() {
        return selectedConditionId;
    }

    public void setSelectedConditionId(String selectedConditionId) {
        this.selectedConditionId = selectedConditionId;
    }

    public String getSelectedResolutionId() {
        return selectedResolutionId;
    }

    public void setSelectedResolutionId(String selectedResolutionId) {
        this.selectedResolutionId = selectedResolutionId;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isReasonSelected() {
        return isReasonSelected;
    }

    public void setReasonSelected(boolean reasonSelected) {
        isReasonSelected = reasonSelected;
    }
}
