/*
 * Callback pair for success or failure, each passing the affected id string.
 */
package com.welbevik.india.listeners;

public interface OnUndoOperationListener {
    void onCompleted(String id);
    void onFailed(String id);
}
