/*
 * Single callback passing one message string to be shown as a notification.
 */
package com.welbevik.india.listeners;

public interface OnNotificationReceive {

    void showNotification(String message);
}
