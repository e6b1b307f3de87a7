/*
 * A serializable cart: its quote id, money amounts and currency code kept as text, a message,
 * coupon code, payment URL, quantity-restriction text, an item count, the list of ModelCartItem
 * lines and success and virtual-only flags. Since amounts are Strings, any arithmetic or
 * formatting must parse them first. maxQty and minQty have only setters.
 */
package com.welbevik.india.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelCart implements Serializable {

    private String quoteId = "";
    /**
     * Amounts are stored exactly as given; nothing here parses or checks that grandTotal matches
     * the other parts.
     */
    private String subTotal = "";
    private String tax = "";
    private String shippingCharge = "";
    private String discount = "";
    private String grandTotal = "";
    private String baseGrandTotal = "";
    private String baseCurrencyCode = "";
    private String message = "";
    private String couponCode = "";
    private String paymentUrl = "";
    private String qtyRestriction = "";
    /**
     * Separate from cartItems.size(); the two can differ unless the caller sets both.
     */
    private int cartCount;
    /**
     * Starts empty rather than null, and ModelCartItem is Serializable so the whole list
     * serializes with the cart.
     */
    private ArrayList<ModelCartItem> cartItems = new ArrayList<>();
    private boolean success;
    private boolean onlyVirtualProduct;
    /**
     * maxQty and minQty default to 0 and have no getters in this class.
     */
    private int maxQty;
    private int minQty;

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getShippingCharge() {
        return shippingCharge;
    }

    public void setShippingCharge(String shippingCharge) {
        this.shippingCharge = shippingCharge;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(String grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getBaseGrandTotal() {
        return baseGrandTotal;
    }

    public void setBaseGrandTotal(String baseGrandTotal) {
        this.baseGrandTotal = baseGrandTotal;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public String getQtyRestriction() {
        return qtyRestriction;
    }

    public void setQtyRestriction(String qtyRestriction) {
        this.qtyRestriction = qtyRestriction;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * Returns the live list, not a copy; adding or removing through it changes this cart.
     */
    public ArrayList<ModelCartItem> getCartItems() {
        return cartItems;
    }

    /**
     * Keeps the given reference, so later changes made by the caller show up here; passing null
     * makes getCartItems return null.
     */
    public void setCartItems(ArrayList<ModelCartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isOnlyVirtualProduct() {
        return onlyVirtualProduct;
    }

    public void setOnlyVirtualProduct(boolean onlyVirtualProduct) {
        this.onlyVirtualProduct = onlyVirtualProduct;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }
}
