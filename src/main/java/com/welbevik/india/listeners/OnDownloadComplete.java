/*
 * Single no-argument callback signalling that a download has completed.
 */
package com.welbevik.india.listeners;

public interface OnDownloadComplete {

    void onCompleted();
}
