/*
 * Holds a website's id and name as text, both starting empty; only the id can be read back.
 */
package com.welbevik.india.pojo;

public class ModelWebsite {

    private String websiteId = "";
    private String websiteName = "";

    public String getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }
}
