/*
 * Two no-argument callbacks, one for a snackbar action and one for dismissal.
 */
package com.welbevik.india.listeners;

public interface OnSnackbarListener {

    void onAction();

    void onDismiss();
}
