/*
 * Holds one time slot as text: a display time, a key, and from and to values, all starting empty;
 * only the display time can be read back.
 */
package com.welbevik.india.pojo;

public class ModelTimes {

    private String time = "";
    private String key = "";
    private String fromVal = "";
    private String toVal = "";

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFromVal(String fromVal) {
        this.fromVal = fromVal;
    }

    public void setToVal(String toVal) {
        this.toVal = toVal;
    }
}
