/*
 * Pairs the checkout presenter and view interfaces. The presenter takes requests such as fetching
 * shipping and payment methods, saving addresses, applying coupons, saving delivery data and
 * placing orders. The view receives results through setters, setup calls and payment-screen
 * launches. Most presenter methods return void, so their results can only reach the screen through
 * CheckoutView calls.
 */
package com.welbevik.india.ui.checkout;

import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelDates;
import com.welbevik.india.pojo.ModelDeliveryDates;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.pojo.ModelShipping;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.pojo.ModelTimes;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface CheckoutContract {
    /**
     * Presenter side, tied to a CheckoutView through BaseContract.
     */
    interface CheckoutPresenter extends BaseContract<CheckoutView> {

        void addFragment(Fragment fragment, String fragmentName);

        void getShippingMethods();

        void getPaymentMethods();

        void saveShippingMethod(String selectedShippingMethodCode);

        void saveBillingAddress(String orderJSONObject);

        void saveShippingAddress(String orderJSONObject);

        void parseAddress(String address);

        /**
         * Returns a String directly, as createJSONForSavePaymentMethod and getDefaultValue do;
         * hasValidOnlinePaymentMethod returns a boolean, and every other presenter method is void.
         */
        String getPaymentMethod(String code);

        String createJSONForSavePaymentMethod(ModelPaymentMethod modelPaymentMethod);

        /**
         * Takes the payment-method JSON as a String, together with the cart id.
         */
        void savePaymentMethod(String paymentMethodJSONArray,String cartId);

        void saveOrder(String cartId, final ModelCart modelCart, String codPaymentMethodJSONObject);

        void getPaymentUrl(final String cartId, String url, String post);

        void setThemeColor(final RadioButton radioButton, boolean selected);

        boolean hasValidOnlinePaymentMethod(final String cartId);

        void applyCouponCode(final String couponCode, String cartId);

        void isTextEllipsized(RadioButton radioButton, ImageView imageView);

        void getDeliveryDates(String cartId);

        /**
         * Takes the delivery date and time both as strings and as ModelDates and ModelTimes
         * objects, plus a comment, postcode and country id.
         */
        void saveDeliveryData(String cartId, String deliveryTime, String deliveryDate, String comment, ModelDates deliveryDates, ModelTimes time, String postcode, String countryId);

        String getDefaultValue(String cartId, ModelStore selectedStore);
    }

    /**
     * View side, extending BaseView; each method here is a way for the presenter to push a result
     * or a state change to the screen.
     */
    interface CheckoutView extends BaseView {

        void setAddressValue(ModelAddress billingAddress);

        void setupShippingMethods(ArrayList<ModelShipping.ShippingMethod> shippingMethods);

        void setupPaymentOptions(ArrayList<ModelPaymentMethod> paymentMethods);

        void setSaveShippingMethodBoolean(boolean saveShippingMethod);

        void setSaveBillingAddBoolean(boolean saveBillingAdd);

        void setGetShippingMethodBoolean(boolean getPaymentMethod);

        void clearPaymentMethodSelection();

        void setPaymentCode(final String paymentCode);

        void passDataToOrderConfirmationActivity(ModelOrderSuccess modelOrderSuccess);

        void setupDeliveryDateTimes(ModelDeliveryDates deliveryDates);

        void setupOrderList(ModelCart modelCart);

        void setSavePaymentDoneBoolean(boolean savePaymentDoneBoolean);

        void setSaveShippingResponse(ModelCart modelCart);

        void setSaveBillingResponse(String savedBillingAddress);

        void setCouponResponse(ModelCart modelCart);

        void hideDialog();

        void showCallbackDialog(String message);

        /**
         * First of two setPaytmFragment overloads: this one takes mid, order id, token and amount
         * with the order result; the other, at the end of the interface, takes the order result,
         * the cart and two strings.
         */
        void setPaytmFragment(String mid, String orderId, String txnToken, String amount, ModelOrderSuccess modelOrderSuccess);

        /**
         * Unlike the Paytm and Paykun calls, this one receives only plain strings and no order or
         * cart models.
         */
        void setPayPalPaymentFragment( String orderId,String intent, String amount, String currency_code);

        void setPaykunFragment(ModelOrderSuccess modelOrderSuccess, ModelCart modelCart);

        void setSaveShippingAddress();

        void setPaytmFragment(ModelOrderSuccess modelOrderSuccess, ModelCart modelCart, String s, String checksum);
    }
}
