/*
 * Declares the address screen's view and presenter contracts. The presenter loads addresses,
 * countries and regions, and saves an address. The view receives those lists, refresh start and
 * stop, the selected country and region tags, and requests to show a searchable spinner.
 */
package com.welbevik.india.ui.address;

import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface AddressContract {

    interface AddressView extends BaseView {
        void setAddressAl(ArrayList<ModelAddress> arrayList);

        void startRefreshing();

        void stopRefresh();

        void notifyAddressList(ArrayList<ModelAddress> arrayList);

        void setCountryTag(String countryId);

        void showSearchableSpinner(boolean isCountry, boolean isMultiLine);

        /**
         * Receives the regions along with a string argument and whether the region picker should
         * be searchable.
         */
        void setRegion(ArrayList<ModelRegion> modelRegions, String arBundle, boolean isSearchable);

        void setRegionTag(String regionId);

        void setCountryAl(ArrayList<ModelCountry> arrayList);
    }

    interface AddressPresenter extends BaseContract<AddressView> {
        void getAllAddresses();

        /**
         * Maps a country or region name to its id using the supplied list.
         */
        String getCountryId(String country, ArrayList<ModelCountry> modelCountries);

        String getRegionId(String region, ArrayList<ModelRegion> modelRegions);

        void getCountryList(boolean isSearchable);

        void getRegionList(String regionParentId, String regionListArg, boolean isRegionAltered, boolean isSearchable);

        void addUpdateAddress(boolean isDefaultAddress, ModelAddress modelAddress);

        /**
         * Turns country and region models into key-value lists for the searchable spinner.
         */
        ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> arrayList);

        ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> arrayList);
    }
}
