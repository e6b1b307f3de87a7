/*
 * Both the closed spinner and its drop-down reuse the platform's own row views and only replace
 * their text with the card's getLabel, so PaymentCard needs no toString.
 */
package com.welbevik.india.ui.paymentcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welbevik.india.pojo.ModelPaymentMethod;

import java.util.ArrayList;

/**
 * The card types a payment method takes, shown by their labels.
 */
public class SpinnerAdapter extends ArrayAdapter<ModelPaymentMethod.PaymentCard> {

    public SpinnerAdapter(Activity activity, ArrayList<ModelPaymentMethod.PaymentCard> paymentCards) {
        // The platform's simple_spinner_dropdown_item row is a single text view, which is what
        // lets label cast every row to TextView.
        super(activity, android.R.layout.simple_spinner_dropdown_item, paymentCards);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return label(position, super.getDropDownView(position, convertView, parent));
    }

    /**
     * Overwrites whatever text the base adapter put in the row, so a recycled convertView shows
     * the label for the current position.
     */
    private View label(int position, View view) {
        ((TextView) view).setText(getItem(position).getLabel());
        return view;
    }
}
