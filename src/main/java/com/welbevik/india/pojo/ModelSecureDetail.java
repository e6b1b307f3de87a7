/*
 * Carries the result of a secure-domain check: a domain, whether its URL is secured (held as text,
 * not a boolean) and a success flag that starts false.
 */
package com.welbevik.india.pojo;

public class ModelSecureDetail {

    private String domain = "";
    private String isSecuredUrl = "";
    private boolean success;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIsSecuredUrl() {
        return isSecuredUrl;
    }

    public void setIsSecuredUrl(String isSecuredUrl) {
        this.isSecuredUrl = isSecuredUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
