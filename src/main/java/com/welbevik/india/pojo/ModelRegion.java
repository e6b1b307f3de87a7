/*
 * Describes one region by id, name, code and country id, all strings that start empty and are
 * stored by the setters without any check.
 */
package com.welbevik.india.pojo;

public class ModelRegion {

    private String regionId = "";
    private String name = "";
    private String code = "";
    private String countryId = "";

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }
}
