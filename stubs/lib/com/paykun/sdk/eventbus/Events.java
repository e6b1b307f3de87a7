// Stand-in for the Paykun payment SDK (a payment service): a payment's result as the bus carries it.
package com.paykun.sdk.eventbus;

public class Events {

    public static class PaymentMessage {
        private final String results;
        private final String transactionId;
        private final TransactionDetail transactionDetail;

        public PaymentMessage(String results, String transactionId, TransactionDetail transactionDetail) {
            this.results = results;
            this.transactionId = transactionId;
            this.transactionDetail = transactionDetail;
        }

        public String getResults() {
            return results;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public TransactionDetail getTransactionDetail() {
            return transactionDetail;
        }
    }

    public static class TransactionDetail {
        public final Order order = new Order();

        public static class Order {
            public String orderId;
        }
    }
}
