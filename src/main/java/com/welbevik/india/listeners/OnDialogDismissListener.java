/*
 * Single callback handing one boolean from a dialog to its listener.
 */
package com.welbevik.india.listeners;

public interface OnDialogDismissListener {

    void userInput(boolean flag);
}
