/*
 * Serializable status flag and message with getters only; the package-private fields start as
 * false and "".
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelRMASubmit implements Serializable {

    String messageRMA;
    boolean statusRMA;

    public ModelRMASubmit() {
        this.statusRMA = false;
        this.messageRMA = "";
    }

    public String getMessageRMA() {
        return messageRMA;
    }

    public boolean isStatusRMA() {
        return statusRMA;
    }
}
