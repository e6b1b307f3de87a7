/*
 * Models a list of orders as an outer holder with a nested Order record. Order is an inner class,
 * not a static one, so every Order needs an enclosing ModelOrder. getOrderInstance supplies an
 * Order bound to this holder, which lets code outside the class create orders without the
 * qualified new syntax. getOrder returns the live list, so adding orders through it changes this
 * holder directly.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelOrder {

    private ArrayList<Order> order = new ArrayList<>();

    public ArrayList<Order> getOrder() {
        return order;
    }

    public void setOrder(ArrayList<Order> order) {
        this.order = order;
    }

    /**
     * Each call returns a new, empty Order tied to this ModelOrder; it is not added to the list,
     * so callers must add it themselves.
     */
    public Order getOrderInstance() {
        return new Order();
    }

    public class Order {

        private String entityId = "";
        private String incrementId = "";
        private String orderName = "";
        private String orderDate = "";
        /**
         * Totals and quantity are kept as strings, so any arithmetic or formatting needs the
         * caller to parse them first.
         */
        private String grandTotal = "";
        private String qty = "";
        private String status = "";
        private String trackingUrl = "";
        private String custName = "";
        private String storeId = "";
        /**
         * Starts as a zero-length array rather than null, so a loop over getImages runs zero times
         * on a fresh order.
         */
        private String[] images = new String[0];

        public String getEntityId() {
            return entityId;
        }

        public void setEntityId(String entityId) {
            this.entityId = entityId;
        }

        public String getIncrementId() {
            return incrementId;
        }

        public void setIncrementId(String incrementId) {
            this.incrementId = incrementId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(String grandTotal) {
            this.grandTotal = grandTotal;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTrackingUrl() {
            return trackingUrl;
        }

        public void setTrackingUrl(String trackingUrl) {
            this.trackingUrl = trackingUrl;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String[] getImages() {
            return images;
        }

        public void setImages(String[] images) {
            this.images = images;
        }
    }
}
