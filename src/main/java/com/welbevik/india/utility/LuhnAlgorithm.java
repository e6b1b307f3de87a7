/*
 * Checks a card number with the Luhn checksum, walking the digits right to left and doubling every
 * second one.
 */
package com.welbevik.india.utility;

public class LuhnAlgorithm {

    public static boolean CheckCard(String ccNumber) {
        int sum = 0;
        boolean alternate = false;

        for (int i = ccNumber.length() - 1; i >= 0; i--) {

            int n = Integer.parseInt(ccNumber.substring(i, i + 1));
            if (alternate) {
                n *= 2;
                // A doubled digit above 9 becomes its digit sum, e.g. 7 doubles to 14, which gives
                // 4+1=5.
                if (n > 9)
                    n = (n % 10) + 1;
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }
}
