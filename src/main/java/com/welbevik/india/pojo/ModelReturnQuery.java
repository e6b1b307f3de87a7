/*
 * Pairs an id with a title; the no-argument constructor keeps both empty, while the two-argument
 * one stores whatever it is given, null included.
 */
package com.welbevik.india.pojo;

public class ModelReturnQuery {

    private String id = "";
    private String title = "";

    public ModelReturnQuery() {
    }

    public ModelReturnQuery(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
