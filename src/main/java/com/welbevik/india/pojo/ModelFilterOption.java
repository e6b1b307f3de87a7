/*
 * A serializable filter choice: a value, a label, a count kept as text, and whether it is
 * selected, defaulting to false.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;

public class ModelFilterOption implements Serializable {

    private String value = "";
    private String label = "";
    /**
     * A String, so any numeric use needs parsing; it starts as "".
     */
    private String count = "";
    private boolean selected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
