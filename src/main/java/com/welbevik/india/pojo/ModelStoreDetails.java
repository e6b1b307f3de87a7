/*
 * Carries store-wide configuration: the websites and stores lists, an analytics key, currency code
 * and sign, help contact details, page URLs, theme colors and feature switches. Fields are plain
 * state with no validation or derived values; each getter returns exactly what its setter last
 * stored. Defaults apply until a setter runs. Strings are empty except the currency sign and the
 * two colors, contact and barcode display start enabled, and the other switches start disabled.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;
import java.util.List;

public class ModelStoreDetails {
    /**
     * websites accepts any List implementation through its setter, while stores is typed as
     * ArrayList; both getters return the stored list itself, not a copy.
     */
    private List<ModelWebsite> websites = new ArrayList<>();
    private ArrayList<ModelStore> stores = new ArrayList<>();
    /**
     * All of these start empty except currencySign, which reads "$" until a currency sign has been
     * set.
     */
    private String googleAnalyticKey = "",
            currencyCode = "",
            helpAddress = "",
            helpEmail = "",
            helpToll = "",
            faqsUrl = "",
            aboutUsUrl = "",
            privacyUrl = "",
            currencySign = "$";
    private boolean isContactEnable = true, isBYIEnable = false;
    /**
     * Both colors default to the same value and are kept as "#RRGGBB" strings; nothing here parses
     * or checks the format, so any string a setter receives is returned unchanged.
     */
    private String secondaryColor = "#F05E2F",
            themeColor = "#F05E2F";
    private boolean isSiteSecure = false;
    /**
     * httpPkgList is a single string with no parsing in this class; any list structure within it
     * is up to its readers.
     */
    private String httpPkgList = "";
    private boolean isBarcodeShow = true;

    public List<ModelWebsite> getWebsites() {
        return websites;
    }

    public void setWebsites(List<ModelWebsite> websites) {
        this.websites = websites;
    }

    public ArrayList<ModelStore> getStores() {
        return stores;
    }

    public void setStores(ArrayList<ModelStore> stores) {
        this.stores = stores;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getFaqsUrl() {
        return faqsUrl;
    }

    public void setFaqsUrl(String faqsUrl) {
        this.faqsUrl = faqsUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public boolean isContactEnable() {
        return isContactEnable;
    }

    public void setContactEnable(boolean contactEnable) {
        isContactEnable = contactEnable;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getGoogleAnalyticKey() {
        return googleAnalyticKey;
    }

    public void setGoogleAnalyticKey(String googleAnalyticKey) {
        this.googleAnalyticKey = googleAnalyticKey;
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

    public boolean isBYIEnable() {
        return isBYIEnable;
    }

    public void setBYIEnable(boolean BYIEnable) {
        isBYIEnable = BYIEnable;
    }

    public boolean isSiteSecure() {
        return isSiteSecure;
    }

    public void setSiteSecure(boolean siteSecure) {
        isSiteSecure = siteSecure;
    }

    public String getHttpPkgList() {
        return httpPkgList;
    }

    public void setHttpPkgList(String httpPkgList) {
        this.httpPkgList = httpPkgList;
    }

    public boolean isBarcodeShow() {
        return isBarcodeShow;
    }

    public void setBarcodeShow(boolean barcodeShow) {
        isBarcodeShow = barcodeShow;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getHelpToll() {
        return helpToll;
    }

    public void setHelpToll(String helpToll) {
        this.helpToll = helpToll;
    }

    public String getHelpEmail() {
        return helpEmail;
    }

    public void setHelpEmail(String helpEmail) {
        this.helpEmail = helpEmail;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }
}
