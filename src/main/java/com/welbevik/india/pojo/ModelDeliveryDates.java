/*
 * Holds the delivery date options, the delivery time options and an option id string. The
 * constructor starts with two fresh empty lists and an empty id, so every getter returns a
 * non-null value until a setter is passed null. The setters store the given references as they
 * are, so later changes to a passed list show through the getters.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelDeliveryDates {

    private ArrayList<ModelDates> deliveryDates;
    private ArrayList<ModelTimes> deliveryTimes;
    private String optionId;

    public ModelDeliveryDates() {
        this.deliveryDates = new ArrayList<>();
        this.deliveryTimes = new ArrayList<>();
        this.optionId = "";
    }

    public ArrayList<ModelDates> getDeliveryDates() {
        return deliveryDates;
    }

    public void setDeliveryDates(ArrayList<ModelDates> deliveryDates) {
        this.deliveryDates = deliveryDates;
    }

    public ArrayList<ModelTimes> getDeliveryTimes() {
        return deliveryTimes;
    }

    public void setDeliveryTimes(ArrayList<ModelTimes> deliveryTimes) {
        this.deliveryTimes = deliveryTimes;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
