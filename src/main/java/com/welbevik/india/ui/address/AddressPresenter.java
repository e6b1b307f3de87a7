/*
 * Drives the address screen by issuing REST calls through VolleyRestCall, parsing the responses
 * with VolleyResponseParser and pushing the results into the attached view. Every network callback
 * first checks getView() and returns if it is null, so a response that arrives after the view is
 * detached is dropped. A successful save shows the server message and reloads the list through
 * getAllAddresses; an edit also clears the stored billing and shipping addresses. The conversion
 * and lookup helpers run synchronously over lists the view already holds, and the lookups also
 * push the matched id to the view as a tag.
 */
package com.welbevik.india.ui.address;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelAddressDetail;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressContract.AddressView>
        implements AddressContract.AddressPresenter {

    /**
     * Loads the saved addresses and hands the same list to setAddressAl and then
     * notifyAddressList.
     */
    @Override
    public void getAllAddresses() {
        new VolleyRestCall(getContext()).getAddressList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object object = responseParser.parseAddresses(response);
                // Only a ModelAddressDetail result updates the view; any other parsed result
                // leaves the list unchanged and stopRefresh is not called.
                if (object instanceof ModelAddressDetail) {
                    getView().stopRefresh();
                    ModelAddressDetail modelAddressDetail = (ModelAddressDetail) object;
                    ArrayList<ModelAddress> al = modelAddressDetail.getAddresses();
                    getView().setAddressAl(al);
                    getView().notifyAddressList(al);
                }
            }
            
            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                // getContext() is cast to Activity here and in the other failure paths, so the
                // presenter needs an Activity context or the cast throws.
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });

    }

    /**
     * showSpinner is forwarded as the second argument to showSearchableSpinner.
     */
    @Override
    public void getCountryList(final boolean showSpinner) {
        new VolleyRestCall(getContext()).getCountryList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<ModelCountry> countryAl = new VolleyResponseParser(getContext()).parseCountryList(response);
                getView().setCountryAl(countryAl);
                // setCountryAl still receives an empty list, but the spinner is shown only when at
                // least one country came back.
                if (!countryAl.isEmpty()) {
                    getView().showSearchableSpinner(false, showSpinner);
                }
            }
            
            // Failures are ignored, with no message, and the view's country list stays as it was.
            @Override
            public void onFailure(VolleyError error) {
            }
        });
    }

    @Override
    public void getRegionList(String countryId, final String region, final boolean isFromMap, final boolean showProgress) {
        // Checked before the request, so no dialog is opened for a detached view.
        if (getView() == null) {
            return;
        }
        if (showProgress) {
            // The dialog is optional, but hideLoadingDialog is called on both outcomes whatever
            // showProgress was.
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        }
        new VolleyRestCall(getContext()).getRegionList(countryId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<ModelRegion> regionAl = new VolleyResponseParser(getContext()).parseRegionList(response);
                // region and isFromMap are passed unchanged to setRegion along with the parsed
                // list.
                getView().setRegion(regionAl, region, isFromMap);
                getView().hideLoadingDialog();
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Maps each region to a key/value pair, with the key taken from getRegionId and the value from
     * getName, in input order; an empty list gives an empty result, and three regions give three
     * pairs.
     */
    @Override
    public ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionsAl) {
        ArrayList<ModelKeyValue> regionAlNew = new ArrayList<>();

        if (!regionsAl.isEmpty()) {
            for (ModelRegion modelRegion : regionsAl) {
                ModelKeyValue modelKeyValue = new ModelKeyValue();
                modelKeyValue.setKey(modelRegion.getRegionId());
                modelKeyValue.setValue(modelRegion.getName());
                regionAlNew.add(modelKeyValue);
            }
        }
        return regionAlNew;
    }

    /**
     * Same mapping for countries, with the key taken from getId.
     */
    @Override
    public ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> countryAl) {
        ArrayList<ModelKeyValue> countryNewAl = new ArrayList<>();

        if (!countryAl.isEmpty()) {
            for (ModelCountry modelCountry : countryAl) {
                ModelKeyValue modelKeyValue = new ModelKeyValue();
                modelKeyValue.setKey(modelCountry.getId());
                modelKeyValue.setValue(modelCountry.getName());
                countryNewAl.add(modelKeyValue);
            }
        }
        return countryNewAl;
    }

    @Override
    public void addUpdateAddress(final boolean isNewAddress, ModelAddress address) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).addUpdateAddress(isNewAddress, address, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                VolleyResponseParser responseParser = new VolleyResponseParser(getContext());
                Object object = responseParser.parseSuccessStatusResponse(response);
                // A parsed result that is not a ModelStatus only closes the dialog and shows no
                // message.
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        getView().hideLoadingDialog();
                        getView().showToast(modelStatus.getMessage());
                        // Refreshing starts before getAllAddresses so the indicator stays up until
                        // the reloaded list arrives and stopRefresh runs.
                        getView().startRefreshing();
                        if (!isNewAddress) {
                            //addresses are updated
                            getPreference().setBillingAddress("");
                            getPreference().setShippingAddress("");
                        }
                        getAllAddresses();
                    } else {
                        // When the server reports failure, the processing dialog is hidden and an
                        // error dialog is shown.
                        getView().hideLoadingDialog();
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                modelStatus.getMessage(), "error");
                    }
                } else {
                    getView().hideLoadingDialog();
                }
            }
            
            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * Returns the id of the first region whose name equals regionName ignoring case, for example
     * "north" matching "North", and sets that id as the view's region tag. With no match it
     * returns an empty string and leaves the tag untouched.
     */
    @Override
    public String getRegionId(String regionName, ArrayList<ModelRegion> regionAl) {
        for (ModelRegion modelRegion : regionAl) {
            if (regionName.equalsIgnoreCase(modelRegion.getName())) {
                getView().setRegionTag(modelRegion.getRegionId());
                return modelRegion.getRegionId();
            }
        }
        return "";
    }

    /**
     * Same first-match, case-insensitive search over countries; a match sets the country tag on
     * the view, and no match returns an empty string.
     */
    @Override
    public String getCountryId(String countryName, ArrayList<ModelCountry> enabledCountries) {
        for (ModelCountry modelCountry : enabledCountries) {
            if (countryName.equalsIgnoreCase(modelCountry.getName())) {
                getView().setCountryTag(modelCountry.getId());
                return modelCountry.getId();
            }
        }
        return "";
    }
}
