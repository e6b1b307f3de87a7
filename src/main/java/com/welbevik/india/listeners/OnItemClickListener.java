/*
 * Click callback carrying the clicked view and its int position.
 */
package com.welbevik.india.listeners;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
