/*
 * Describes one store as text: its id, language code, currency code, currency sign and name. Every
 * field starts as an empty string, so the getters return null only after a setter was given null.
 * The currency sign is stored beside the code rather than taken from it.
 */
package com.welbevik.india.pojo;

public class ModelStore {

    private String storeId = "";
    private String languageCode = "";
    private String currencyCode = "";
    private String currencySign = "";
    private String storeName = "";

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
