/*
 * Single callback handing over a quantity the user entered, as a string.
 */
package com.welbevik.india.listeners;

public interface OnUpdateQtyListener {

    void validUserInput(String qty);
}
