/*
 * Holds the full detail of one order: identifiers, status, money amounts and customer data as
 * strings, billing and shipping ModelAddress objects, action flags, and a list of line items of
 * the inner Product class. Strings start empty, flags start false, and both addresses and the
 * product list start as new objects, so every getter returns non-null until a setter is given
 * null. Product is a non-static inner class, so getProductInstance is the way to create line items
 * bound to this detail. Each new item must then be added to the list from getProducts, which
 * returns the live list.
 */
package com.welbevik.india.pojo;

import java.util.ArrayList;

public class ModelOrderDetail {

    private String entityId = "";
    private String incrementId = "";
    private String status = "";
    private String orderDate = "";
    private String totalQty = "";
    /**
     * grandTotal, subTotal, discount, baseTax and shippingCharge are independent strings; nothing
     * here checks that they add up, so a displayed total is whatever was set.
     */
    private String grandTotal = "";
    private String subTotal = "";
    private String discount = "";
    private String baseTax = "";
    private String shippingCharge = "";
    private String shippingMethod = "";
    private String paymentMethod = "";
    private String custName = "";
    private String custEmail = "";
    private String custId = "";
    private String trackingUrl = "";
    /**
     * The two addresses are separately constructed ModelAddress objects, so editing one never
     * alters the other unless a caller sets the same instance into both.
     */
    private ModelAddress billingAddress = new ModelAddress();
    private ModelAddress shippingAddress = new ModelAddress();
    /**
     * This is only a flag: setting it does not copy either address into the other, so code that
     * reads it still has to pick which address to use.
     */
    private boolean billingShippingSame;
    /**
     * cancel, reorder, isReturn, invoice and email all read false until their setters turn them
     * on.
     */
    private boolean cancel;
    private boolean reorder;
    /**
     * The field is named isReturn while its accessors are isReturn() and setReturn(boolean); a
     * field and a method may share a name in Java because fields and methods live in separate
     * namespaces.
     */
    private boolean isReturn;
    private boolean invoice;
    private boolean email;
    private ArrayList<Product> products = new ArrayList<>();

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBaseTax() {
        return baseTax;
    }

    public void setBaseTax(String baseTax) {
        this.baseTax = baseTax;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(String shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public void setCustEmail(String custEmail) {
        this.custEmail = custEmail;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public ModelAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(ModelAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public ModelAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ModelAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public boolean isBillingShippingSame() {
        return billingShippingSame;
    }

    public void setBillingShippingSame(boolean billingShippingSame) {
        this.billingShippingSame = billingShippingSame;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isReorder() {
        return reorder;
    }

    public void setReorder(boolean reorder) {
        this.reorder = reorder;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean isReturn) {
        this.isReturn = isReturn;
    }

    public void setInvoice(boolean invoice) {
        this.invoice = invoice;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing products through it changes this
     * detail.
     */
    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    /**
     * Creates an empty Product whose enclosing instance is this detail; it is not added to the
     * products list.
     */
    public Product getProductInstance() {
        return new Product();
    }

    /**
     * Non-static, so each Product keeps a reference to the ModelOrderDetail that created it, and a
     * Product cannot be built without one.
     */
    public class Product {

        private String id = "";
        private String name = "";
        private String image = "";
        private String qty = "";
        /**
         * rowTotal and unitPrice are stored as given; nothing ties rowTotal to unitPrice times
         * qty, so the caller must keep them consistent.
         */
        private String rowTotal = "";
        private String unitPrice = "";
        private String attributeInfo = "";
        private String sku = "";
        private String options = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getRowTotal() {
            return rowTotal;
        }

        public void setRowTotal(String rowTotal) {
            this.rowTotal = rowTotal;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getAttributeInfo() {
            return attributeInfo;
        }

        public void setAttributeInfo(String attributeInfo) {
            this.attributeInfo = attributeInfo;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setOptions(String options) {
            this.options = options;
        }
    }
}
