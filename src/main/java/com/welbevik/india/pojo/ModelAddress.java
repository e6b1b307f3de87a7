/*
 * A serializable address record: name, street, city, region and country, each with its id where
 * one exists, postal code and telephone. It also holds int billing and shipping types, public
 * "0"-initialised billing and shipping marker strings and a public button-state flag. Every String
 * starts as "", so getters return null only if a setter was given null.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelAddress implements Serializable {

    /**
     * Empty-string defaults let callers use these values without a null check.
     */
    private String addressId = "";
    private String firstName = "";
    private String lastName = "";
    private String street = "";
    private String city = "";
    private String region = "";
    private String regionId = "";
    private String country = "";
    private String countryId = "";
    private String postalCode = "";
    private String telephone = "";
    /**
     * billingType and shippingType default to 0 and are stored apart from isBilling and
     * isShipping; nothing here keeps the two pairs in step.
     */
    private int billingType;
    private int shippingType;
    /**
     * Public fields with no accessors, read and written directly; they hold text and start as "0".
     */
    public String isBilling = "0";
    public String isShipping = "0";
    /**
     * Not transient, so this flag is serialized along with the address data.
     */
    public boolean isActBtnOpen;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getBillingType() {
        return billingType;
    }

    public void setBillingType(int billingType) {
        this.billingType = billingType;
    }

    public int getShippingType() {
        return shippingType;
    }

    public void setShippingType(int shippingType) {
        this.shippingType = shippingType;
    }
}
