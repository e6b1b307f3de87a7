/*
 * Holds one basic-detail object and a list of addresses. The constructor fills both with fresh
 * instances, so the getters return non-null values unless a setter is given null.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelAddressDetail {

    private ModelBasicDetail basicDetail;

    private ArrayList<ModelAddress> addresses;

    public ModelAddressDetail() {
        this.basicDetail = new ModelBasicDetail();
        this.addresses = new ArrayList<>();
    }

    public ModelBasicDetail getBasicDetail() {
        return basicDetail;
    }

    public void setBasicDetail(ModelBasicDetail basicDetail) {
        this.basicDetail = basicDetail;
    }

    public ArrayList<ModelAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<ModelAddress> addresses) {
        this.addresses = addresses;
    }
}
