package com.welbevik.india.utility;

/**
 * Paypal access information.
 */
public class PayPalConfig {
    /**
     * Both values are placeholders until real credentials are supplied.
     */
    public static final String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    // Note: For security reasons developers should *not* store their PayPal client secret on the
    // mobile device. In a production environment, this should be on the server side in a secure
    // location.
    public static final String PAYPAL_CLIENT_SECRET = "YOUR_PAYPAL_CLIENT_SECRET";
}
