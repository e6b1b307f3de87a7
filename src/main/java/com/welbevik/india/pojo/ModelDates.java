/*
 * Pairs a date string with a key; the key can be set but not read through this class.
 */
package com.welbevik.india.pojo;

public class ModelDates {

    private String date = "";
    private String key = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
