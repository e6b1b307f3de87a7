package com.welbevik.india.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelDates;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelReturnAddress;
import com.welbevik.india.pojo.ModelTimes;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Every call to the store: one form-encoded POST to the store's url (the store_url setting) plus
 * the call's name, carrying the store, session and device the preferences hold. The body of the
 * answer, or the error, goes to the callback.
 */
public class VolleyRestCall {

    private Context mContext;
    private UserPreferences mPreferences;

    public VolleyRestCall(Context context) {
        this.mContext = context;
        this.mPreferences = new UserPreferences(context);
    }

    private void call(final String action, final Map<String, String> params, final VolleyCallback callback) {
        params.put("store_id", mPreferences.getStoreId());
        params.put("website_id", mPreferences.getWebsiteId());
        params.put("session_id", mPreferences.getSessionId());
        params.put("customer_id", mPreferences.getCustomerId());
        params.put("device_id", mPreferences.getDeviceUniqueId());
        params.put("device_token", mPreferences.getDeviceToken());
        params.put("language", mPreferences.getAppLanguage());
        if (mPreferences.isMagento23()) {
            params.put("form_key", mPreferences.getFormKey());
        }
        // Volley sends no null values: an absent argument goes as an empty one.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) entry.setValue("");
        }
        final String url = mContext.getString(R.string.store_url) + action;
        Utils.showLog("VolleyRestCall", url + " " + ActivityUtils.getParamValue(params));
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        VolleySingleton.getInstance(mContext).addToRequestQueue(request);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    // ******************************************* STORE *******************************************

    public void getStoreDetails(boolean isEncode, VolleyCallback callback) {
        call("getStoreDetails", params("is_encode", isEncode ? "1" : "0"), callback);
    }

    public void getSecureSiteDetail(VolleyCallback callback) {
        call("getSecureSiteDetail", params(), callback);
    }

    public void registerDevice(VolleyCallback callback) {
        call("registerDevice", params(), callback);
    }

    public void checkFormKey(VolleyCallback callback) {
        call("checkFormKey", params(), callback);
    }

    public void getDashboard(VolleyCallback callback) {
        call("getDashboard", params(), callback);
    }

    public void getCategories(VolleyCallback callback) {
        call("getCategories", params(), callback);
    }

    // ******************************************* ACCOUNT *****************************************

    public void performLogin(String email, String password, VolleyCallback callback) {
        call("performLogin", params("email", email, "password", password), callback);
    }

    public void performSocialLogin(String email, String firstName, String lastName, VolleyCallback callback) {
        call("performSocialLogin", params("email", email, "firstname", firstName, "lastname", lastName), callback);
    }

    public void performRegistration(String firstName, String lastName, String email, String password,
                                    boolean isSubscribed, VolleyCallback callback) {
        call("performRegistration", params("firstname", firstName, "lastname", lastName, "email", email,
                "password", password, "is_subscribed", isSubscribed ? "1" : "0"), callback);
    }

    public void performLogout(VolleyCallback callback) {
        call("performLogout", params(), callback);
    }

    public void forgotPassword(String email, VolleyCallback callback) {
        call("forgotPassword", params("email", email), callback);
    }

    public void changePassword(String oldPassword, String newPassword, String confirmPassword, VolleyCallback callback) {
        call("changePassword", params("old_password", oldPassword, "new_password", newPassword,
                "confirm_password", confirmPassword), callback);
    }

    public void updateProfileCall(String customerId, String firstName, String lastName, String email,
                                  boolean isSubscribed, VolleyCallback callback) {
        call("updateProfile", params("customer_id", customerId, "firstname", firstName, "lastname", lastName,
                "email", email, "is_subscribed", isSubscribed ? "1" : "0"), callback);
    }

    public void getAddressList(VolleyCallback callback) {
        call("getAddressList", params(), callback);
    }

    public void addUpdateAddress(boolean isNewAddress, ModelAddress address, VolleyCallback callback) {
        call("addUpdateAddress", params("address_id", isNewAddress ? "" : address.getAddressId(),
                "firstname", address.getFirstName(), "lastname", address.getLastName(),
                "street", address.getStreet(), "city", address.getCity(), "region", address.getRegion(),
                "region_id", address.getRegionId(), "country", address.getCountry(),
                "country_id", address.getCountryId(), "postcode", address.getPostalCode(),
                "telephone", address.getTelephone()), callback);
    }

    public void deleteAddress(String addressId, VolleyCallback callback) {
        call("deleteAddress", params("address_id", addressId), callback);
    }

    public void getCountryList(VolleyCallback callback) {
        call("getCountryList", params(), callback);
    }

    public void getRegionList(String countryId, VolleyCallback callback) {
        call("getRegionList", params("country_id", countryId), callback);
    }

    public void contactUs(String fullName, String email, String telephone, String comment, VolleyCallback callback) {
        call("contactUs", params("name", fullName, "email", email, "telephone", telephone, "comment", comment), callback);
    }

    // ******************************************* CATALOG *****************************************

    public void getShoringAttributes(VolleyCallback callback) {
        call("getSortingAttributes", params(), callback);
    }

    public void getProductList(String categoryId, int limit, String page, String sortBy, String sortDirection,
                               String searchKey, String filterJson, VolleyCallback callback) {
        call("getProductList", params("category_id", categoryId, "limit", String.valueOf(limit), "page", page,
                "sort_by", sortBy, "sort_direction", sortDirection, "search", searchKey, "filter", filterJson), callback);
    }

    public void getViewMoreProducts(String listType, int limit, String page, VolleyCallback callback) {
        call("getViewMoreProducts", params("list_type", listType, "limit", String.valueOf(limit), "page", page), callback);
    }

    public void getFilterAttributes(String categoryId, VolleyCallback callback) {
        call("getFilterAttributes", params("category_id", categoryId), callback);
    }

    public void getProductDetail(String productId, String sku, VolleyCallback callback) {
        call("getProductDetail", params("product_id", productId, "sku", sku), callback);
    }

    public void checkZipCode(String zipCode, VolleyCallback callback) {
        call("checkZipCode", params("zipcode", zipCode), callback);
    }

    public void getProductReviews(String productId, int limit, String page, String filter, VolleyCallback callback) {
        call("getProductReviews", params("product_id", productId, "limit", String.valueOf(limit), "page", page,
                "filter", filter), callback);
    }

    public void getProductRatingAttributes(VolleyCallback callback) {
        call("getProductRatingAttributes", params(), callback);
    }

    public void addProductReview(String productId, String nickname, String title, String detail, String ratings,
                                 VolleyCallback callback) {
        call("addProductReview", params("product_id", productId, "nickname", nickname, "title", title,
                "detail", detail, "ratings", ratings), callback);
    }

    // ******************************************* WISHLIST ****************************************

    public void getWishList(VolleyCallback callback) {
        call("getWishList", params(), callback);
    }

    /**
     * action "0" adds the product, "1" removes the wishlist item.
     */
    public void updateWishList(String productId, String action, String wishListItemId, VolleyCallback callback) {
        call("updateWishList", params("product_id", productId, "action", action, "wishlist_item_id", wishListItemId), callback);
    }

    public void clearWishList(VolleyCallback callback) {
        call("clearWishList", params(), callback);
    }

    // ******************************************* CART ********************************************

    public void getShoppingCart(VolleyCallback callback) {
        call("getShoppingCart", params(), callback);
    }

    public void addToShoppingCart(String productId, String productType, String superGroup, String linksOrAttributes,
                                  String customOptions, String qty, String warrantyKey, String warrantyPeriod,
                                  VolleyCallback callback) {
        call("addToShoppingCart", params("product_id", productId, "type", productType, "super_group", superGroup,
                "super_attribute", linksOrAttributes, "options", customOptions, "qty", qty,
                "warranty_key", warrantyKey, "warranty_value", warrantyPeriod), callback);
    }

    public void updateShoppingCart(String action, String cartJson, VolleyCallback callback) {
        call("updateShoppingCart", params("action", action, "cart", cartJson), callback);
    }

    public void deleteShoppingCart(String itemId, VolleyCallback callback) {
        call("deleteShoppingCart", params("item_id", itemId), callback);
    }

    // ******************************************* CHECKOUT ****************************************

    public void saveBillingAddress(String billingAddress, VolleyCallback callback) {
        call("saveBillingAddress", params("billing", billingAddress), callback);
    }

    public void saveShippingAddress(String shippingAddress, VolleyCallback callback) {
        call("saveShippingAddress", params("shipping", shippingAddress), callback);
    }

    public void getShippingMethods(VolleyCallback callback) {
        call("getShippingMethods", params(), callback);
    }

    public void saveShippingMethod(String shippingMethod, VolleyCallback callback) {
        call("saveShippingMethod", params("shipping_method", shippingMethod), callback);
    }

    public void getDeliveryDates(String shippingMethod, VolleyCallback callback) {
        call("getDeliveryDates", params("shipping_method", shippingMethod), callback);
    }

    public void getPaymentMethods(VolleyCallback callback) {
        call("getPaymentMethods", params(), callback);
    }

    public void savePaymentMethod(String payment, VolleyCallback callback) {
        call("savePaymentMethod", params("payment", payment), callback);
    }

    public void saveDeliverySlot(String shippingMethod, ModelDates date, ModelTimes time, String deliveryOptionId,
                                 String comment, String quoteId, VolleyCallback callback) {
        call("saveDeliverySlot", params("shipping_method", shippingMethod,
                "delivery_date", date == null ? "" : date.getDate(), "delivery_time", time == null ? "" : time.getTime(),
                "option_id", deliveryOptionId, "comment", comment, "quote_id", quoteId), callback);
    }

    /**
     * remove "0" applies the code, "1" removes it.
     */
    public void applyCouponCode(String couponCode, String remove, VolleyCallback callback) {
        call("applyCouponCode", params("coupon_code", couponCode, "remove", remove), callback);
    }

    public void saveOrder(String payment, VolleyCallback callback) {
        call("saveOrder", params("payment", payment), callback);
    }

    public void getOrderConfirmation(String incrementId, String entityId, VolleyCallback callback) {
        call("getOrderConfirmation", params("increment_id", incrementId, "entity_id", entityId), callback);
    }

    public void getPaymentURL(String quoteId, VolleyCallback callback) {
        call("getPaymentURL", params("quote_id", quoteId), callback);
    }

    public void getPayerId(String token, VolleyCallback callback) {
        call("getPayerId", params("token", token), callback);
    }

    // ******************************************* ORDERS AND RETURNS ******************************

    public void getOrderList(int limit, String offset, VolleyCallback callback) {
        call("getOrderList", params("limit", String.valueOf(limit), "offset", offset), callback);
    }

    public void getOrderDetails(String orderId, VolleyCallback callback) {
        call("getOrderDetails", params("order_id", orderId), callback);
    }

    public void cancelOrder(String orderId, VolleyCallback callback) {
        call("cancelOrder", params("order_id", orderId), callback);
    }

    public void reOrder(String orderId, VolleyCallback callback) {
        call("reOrder", params("order_id", orderId), callback);
    }

    public void getReturnList(VolleyCallback callback) {
        call("getReturnList", params(), callback);
    }

    public void getReturnProductDetail(String orderId, VolleyCallback callback) {
        call("getReturnProductDetail", params("order_id", orderId), callback);
    }

    public void saveReturnAddress(String orderId, ModelReturnAddress address, VolleyCallback callback) {
        call("saveReturnAddress", params("order_id", orderId, "firstname", address.getFirstName(),
                "lastname", address.getLastName(), "street", address.getStreet(), "city", address.getCity(),
                "region", address.getRegion(), "country", address.getCountry(), "postcode", address.getPostalCode(),
                "telephone", address.getTelephone()), callback);
    }

    // ******************************************* NOTIFICATIONS AND DESIGNS ***********************

    public void getAllNotification(VolleyCallback callback) {
        call("getAllNotification", params(), callback);
    }

    public void deleteNotification(boolean isClearAll, ModelNotification notification, VolleyCallback callback) {
        call("deleteNotification", params("clear_all", isClearAll ? "1" : "0", "notification_id", notification.getId()), callback);
    }

    public void setReadStatus(ModelNotification notification, VolleyCallback callback) {
        call("setReadStatus", params("notification_id", notification.getId()), callback);
    }

    public void getByiProducts(VolleyCallback callback) {
        call("getByiProducts", params(), callback);
    }

    public void deleteByiProduct(String designId, VolleyCallback callback) {
        call("deleteByiProduct", params("design_id", designId), callback);
    }
}
