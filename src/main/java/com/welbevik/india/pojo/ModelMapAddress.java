/*
 * A serializable address from a chosen place: street text, city, state, country and postal code,
 * all starting as "". One instance can be filled again for each new place by calling reset first.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelMapAddress implements Serializable {

    private String address = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String postalCode = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Empties every part of the address before a new place is read into it.
     */
    public void reset() {
        // Clearing every field means parts the next place lacks stay empty instead of keeping the
        // previous place's values.
        address = "";
        city = "";
        state = "";
        country = "";
        postalCode = "";
    }
}
