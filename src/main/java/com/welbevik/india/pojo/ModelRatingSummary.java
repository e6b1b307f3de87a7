/*
 * Pairs a star level with a count, both ints that start at 0.
 */
package com.welbevik.india.pojo;

public class ModelRatingSummary {

    private int star;
    private int count;

    public void setStar(int star) {
        this.star = star;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
