/*
 * Holds an address as eighteen independent string fields that all start empty, so every getter on
 * a new instance returns empty text rather than null. The setters assign directly, with no
 * trimming, validation or cross-checks.
 */
package com.welbevik.india.pojo;

public class ModelReturnAddress {

    /**
     * The name parts (prefix, firstName, middleName, lastName and suffix) are five separate
     * fields; this class never joins them, so the caller must assemble a full name.
     */
    private String firstName = "";
    private String lastName = "";
    private String street = "";
    private String city = "";
    /**
     * region and regionId are stored separately, as are country and countryId; setting one never
     * updates its partner, so callers must keep each pair consistent.
     */
    private String region = "";
    private String country = "";
    private String postalCode = "";
    private String telephone = "";
    private String entityId = "";
    private String parentId = "";
    private String prefix = "";
    private String middleName = "";
    private String suffix = "";
    private String company = "";
    private String fax = "";
    private String email = "";
    private String regionId = "";
    private String countryId = "";

    /**
     * Getters return the stored reference, which stays the initial empty string until a setter
     * replaces it, so building a display line from a fresh instance never meets null.
     */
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

    public String getTelephone() {
        return telephone;
    }

    /**
     * telephone and postalCode are kept as text, so leading zeros or separators survive exactly as
     * they were set.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
