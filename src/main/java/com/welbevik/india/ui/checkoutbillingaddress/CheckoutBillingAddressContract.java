/*
 * Declares the contract for a billing address screen as two nested interfaces: a view that accepts
 * an email, address lists, country and region lists and spinner visibility, and a presenter bound
 * to that view through BaseContract. Presenter methods that take lists return ids or ModelKeyValue
 * spinner entries directly, while its void methods return nothing, so any results they produce can
 * reach the screen only through the view's setters.
 */
package com.welbevik.india.ui.checkoutbillingaddress;

import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface CheckoutBillingAddressContract {
    interface CheckoutBillingAddressView extends BaseView {
        void setEmail(String email);

        void setAddress(ArrayList<ModelAddress> addresses);

        void setCountyAl(ArrayList<ModelCountry> countryList);

        void showSearchableSpinner(boolean showCountry, boolean showRegion);

        void setCountryTag(String countryId);

        void setRegionTag(String regionId);

        void setRegion(ArrayList<ModelRegion> regionList, String regionId, boolean isBillingRegion);

        void updateViewAfterAddUpdateCall();

        void notifyAddressList(ArrayList<ModelAddress> modelAddresses);
    }

    /**
     * The type argument ties every presenter implementation to CheckoutBillingAddressView rather
     * than to a generic view.
     */
    interface CheckoutBillingAddressPresenter extends BaseContract<CheckoutBillingAddressView> {
        ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> list);

        String getCountryId(String countryName, ArrayList<ModelCountry> list);

        String getRegionId(String regionName, ArrayList<ModelRegion> countryList);

        void getRegionList(String countryId, String regionId, boolean fromCart, boolean isBillingRegion);

        void getCountryList(boolean isBillingCountry);

        ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionList);

        void addUpdateAddress(boolean isDefaultAddress, ModelAddress updatedAddressObject);

        String getAddressId(String tagAid);

        /**
         * The address id is an int here although getAddressId returns a String, so callers must
         * convert between the two.
         */
        int getAddressPos(int aid, ArrayList<ModelAddress> addressList);

        String getBillingShippingDetails(int pos, ArrayList<ModelAddress> mAddressList, String countryId, String regionId);

        void getAllAddresses();
    }
}
