/*
 * Callback with one method for finishing and one for failure, neither carrying data.
 */
package com.welbevik.india.listeners;

public interface OnAutoFinishListener {
    void onFinished();

    void onFailed();
}
