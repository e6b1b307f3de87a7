/*
 * Describes one payment option by code, title, a cvv string and HTML, together with a list of
 * PaymentCard value and label pairs. The strings start empty, and the card list starts empty and
 * is returned live by getPaymentCards.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelPaymentMethod implements Serializable {

    private String paymentCode = "";
    private String paymentTitle = "";
    private String cvv = "";
    private String paymentHtml = "";
    private ArrayList<PaymentCard> paymentCards = new ArrayList<>();

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getPaymentTitle() {
        return paymentTitle;
    }

    public void setPaymentTitle(String paymentTitle) {
        this.paymentTitle = paymentTitle;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setPaymentHtml(String paymentHtml) {
        this.paymentHtml = paymentHtml;
    }

    public ArrayList<PaymentCard> getPaymentCards() {
        return paymentCards;
    }

    public void setPaymentCards(ArrayList<PaymentCard> paymentCards) {
        this.paymentCards = paymentCards;
    }

    /**
     * Returns a new, empty card tied to this payment method; callers add it to the list
     * themselves.
     */
    public PaymentCard getPaymentCardInstance() {
        return new PaymentCard();
    }

    /**
     * This is an inner, non-static Serializable class, so serializing a card also serializes its
     * enclosing ModelPaymentMethod through the hidden outer reference; that works because the
     * outer class is Serializable too.
     */
    public class PaymentCard implements Serializable {

        private String value = "";
        private String label = "";

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
