/*
 * Declares the two halves of the return-request screen. The view side receives the return details,
 * the saved return address, the submit status, and the country and region lists. The presenter
 * side loads the return, submits it, saves the address and fetches those lists for the view. Two
 * helpers turn country and region models into key-value pairs for the searchable spinner.
 */
package com.welbevik.india.ui.createreturn;

import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.pojo.ModelReturnAddress;
import com.welbevik.india.pojo.ModelReturnDetails;
import com.welbevik.india.pojo.ModelReturnProducts;
import com.welbevik.india.pojo.ModelSelectedImage;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract between the create return screen and its presenter.
 */
public interface CreateReturnContract {

    interface ReturnProductView extends BaseView {
        void setupReturnResponse(ModelReturnDetails returnDetails);

        void setupSaveAddressResponse(ModelReturnAddress returnAddress);

        void requestSubmitted(ModelStatus status);

        void setCountyAl(ArrayList<ModelCountry> countries);

        /**
         * isFromMap is the flag getRegionList was given.
         */
        void setRegion(ArrayList<ModelRegion> regions, String regionId, boolean isFromMap);

        /**
         * The two flags say which list, region or country, the searchable spinner should offer.
         */
        void showSearchableSpinner(boolean showRegion, boolean showCountry);

        void setUpSubmitResponse();
    }

    interface ReturnProductPresenter extends BaseContract<ReturnProductView> {
        void getReturnProduct(String orderId);

        /**
         * One call carries everything a submission needs: the order, the comment, the agreement
         * flag, the chosen products and the chosen images. The view must gather all of them before
         * calling.
         */
        void submitRMA(String orderId, String comment, boolean agree, ArrayList<ModelReturnProducts> selectedProducts,
                       ArrayList<ModelSelectedImage> selectedImages);

        void getCountryList(boolean isFromSpinner);

        /**
         * showLoading lets the caller fetch regions with or without a progress display. isFromMap
         * is handed on to setRegion as stated there.
         */
        void getRegionList(String countryId, String regionId, boolean isFromMap, boolean showLoading);

        void saveCustomerReturnAddress(String orderId, ModelReturnAddress returnAddress);

        /**
         * Both spinner helpers return new key-value lists built from the models passed in. They
         * are the only form the searchable spinner is fed through this contract.
         */
        ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regions);

        ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> countries);
    }
}
