/*
 * Builds a payment method with one Visa card type and opens the card form with it as the
 * payment_data extra. Every field is filled but the number, which varies. A number failing the
 * Luhn check must leave the form open with a toast. A passing one must finish with RESULT_OK and a
 * payment_data JSON string holding the number and the method code.
 */
package com.welbevik.india.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.ui.paymentcard.PaymentCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The card form of a card payment: a number that fails the Luhn check is refused, a good card
 * goes back to the checkout.
 */
public class PaymentCardTest extends StoreTest {

    @Test
    public void onlyANumberThatPassesLuhnGoesBack() throws Exception {
        ModelPaymentMethod method = new ModelPaymentMethod();
        method.setPaymentCode("ccsave");
        ModelPaymentMethod.PaymentCard visa = method.getPaymentCardInstance();
        visa.setValue("VI");
        visa.setLabel("Visa");
        method.getPaymentCards().add(visa);
        // The card type must be in the method's card list before the form opens, since the form
        // reads the method from payment_data.
        PaymentCardActivity form = Robolectric.buildActivity(PaymentCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentCardActivity.class).putExtra("payment_data", method)).setup().get();
        ((EditText) form.findViewById(R.id.payment_method_card_name_et)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.payment_method_card_cvnEt)).setText("123");
        ((Spinner) form.findViewById(R.id.payment_method_card_yearTv)).setSelection(1);
        ((EditText) form.findViewById(R.id.payment_method_card_numEt)).setText("4111111111111112");
        // 4111111111111112 fails Luhn: doubling every second digit from the right gives 8 for the
        // leading 4 and 2 for each of seven 1s, 14, while the undoubled digits sum to 7 + 2 = 9,
        // total 31, not a multiple of 10.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(form.getString(R.string.card_number_not_valid), ShadowToast.getTextOfLatestToast());

        // idle() lets the first attempt settle before the number is changed.
        idle();
        ((EditText) form.findViewById(R.id.payment_method_card_numEt)).setText("4111111111111111");
        form.findViewById(R.id.btnSubmit).performClick();
        // With the last digit 1 the undoubled sum is 8 and the total 30, so the form accepts and
        // finishes.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The card comes back as a JSON string under the same payment_data key the form was opened
        // with.
        JSONObject payment = new JSONObject(shadowOf(form).getResultIntent().getStringExtra("payment_data"));
        assertEquals("4111111111111111", payment.getString("cc_number"));
        assertEquals("ccsave", payment.getString("method"));
    }
}
