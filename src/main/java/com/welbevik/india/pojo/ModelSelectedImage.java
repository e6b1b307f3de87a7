/*
 * Pairs a chosen image's file name with its Android Uri; the name starts empty, but the Uri stays
 * null until it is set.
 */
package com.welbevik.india.pojo;

import android.net.Uri;


public class ModelSelectedImage {

    private String fileName = "";
    private Uri imageUri;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }
}
