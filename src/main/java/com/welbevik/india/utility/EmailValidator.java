package com.welbevik.india.utility;

import android.util.Patterns;

/**
 * Utility class used to check whether an email id is valid or not.
 */
public class EmailValidator {
    /**
     * An optional leading "+" then 10 to 15 digits or hyphens, so "+91-9876543210" matches.
     */
    public static final String PHONE_VALIDATOR = "^[+]?[0-9\\-]{10,15}$";

    public static boolean isValidEmail(String inputEmail) {
        // Null and empty input return false before matching.
        if (inputEmail ==  null || inputEmail.isEmpty())
            return false;

        return Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches();
    }
}
