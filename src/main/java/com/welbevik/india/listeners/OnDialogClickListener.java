/*
 * Two no-argument callbacks for a dialog's positive and negative clicks.
 */
package com.welbevik.india.listeners;

public interface OnDialogClickListener {

    void onPositiveClick();

    void onNegativeClick();
}
