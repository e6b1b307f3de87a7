/*
 * Holds an order's result: a status flag, a message, several last-id strings, a status title,
 * three URL strings and an increment id.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

/**
 * Being Serializable, an instance can travel in an Intent extra or a Bundle.
 */
public class ModelOrderSuccess implements Serializable {

    private boolean status;
    private String msg, lastSuccessQuoteId, lastQuoteId, lastOrderId, lastRecurringProfileId,
            statusTitle, paytmUrl, instamojoUrl, paykunUrl, incrementId;

    /**
     * Every string field starts as "" and status as false. A default instance therefore reports
     * status false, and callers can test any string field with isEmpty() without first checking
     * for null. The setters store whatever they are given, null included, so that guarantee lasts
     * only until a setter is called.
     */
    public ModelOrderSuccess() {
        this.status = false;
        this.incrementId = "";
        this.paykunUrl = "";
        this.instamojoUrl = "";
        this.paytmUrl = "";
        this.statusTitle = "";
        this.lastRecurringProfileId = "";
        this.lastOrderId = "";
        this.lastQuoteId = "";
        this.lastSuccessQuoteId = "";
        this.msg = "";
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLastSuccessQuoteId() {
        return lastSuccessQuoteId;
    }

    public void setLastSuccessQuoteId(String lastSuccessQuoteId) {
        this.lastSuccessQuoteId = lastSuccessQuoteId;
    }

    public String getLastQuoteId() {
        return lastQuoteId;
    }

    public void setLastQuoteId(String lastQuoteId) {
        this.lastQuoteId = lastQuoteId;
    }

    public String getLastOrderId() {
        return lastOrderId;
    }

    public void setLastOrderId(String lastOrderId) {
        this.lastOrderId = lastOrderId;
    }

    public String getLastRecurringProfileId() {
        return lastRecurringProfileId;
    }

    public void setLastRecurringProfileId(String lastRecurringProfileId) {
        this.lastRecurringProfileId = lastRecurringProfileId;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public String getPaytmUrl() {
        return paytmUrl;
    }

    public void setPaytmUrl(String paytmUrl) {
        this.paytmUrl = paytmUrl;
    }

    public String getInstamojoUrl() {
        return instamojoUrl;
    }

    public void setInstamojoUrl(String instamojoUrl) {
        this.instamojoUrl = instamojoUrl;
    }

    public String getPaykunUrl() {
        return paykunUrl;
    }

    public void setPaykunUrl(String paykunUrl) {
        this.paykunUrl = paykunUrl;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }
}
