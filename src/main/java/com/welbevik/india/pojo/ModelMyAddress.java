/*
 * Holds a customer's id, email and list of ModelAddress entries; every field starts non-null, and
 * getAddressList returns the live list, so adding to it changes this object directly.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelMyAddress {

    private String id = "";
    private String email = "";
    private ArrayList<ModelAddress> addressList = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public ArrayList<ModelAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<ModelAddress> addressList) {
        this.addressList = addressList;
    }
}
