/*
 * Drives the checkout address screen through its view. It loads the saved addresses, countries and
 * regions with REST calls, parses each reply and pushes the result to the view, while the helper
 * methods map names to ids and pick positions in the lists the view holds. Every callback first
 * checks that the view is still attached and otherwise returns quietly, so replies that arrive
 * after the screen closes are dropped. Saving an address chains into a fresh address-list load,
 * and the chosen address ends as the JSON string the checkout submits.
 */
package com.welbevik.india.ui.checkoutbillingaddress;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelMyAddress;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.ui.address.AddressPresenter;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The checkout's address step: the customer's addresses, adding or changing one, and the billing
 * and shipping address JSON the checkout sends.
 */
public class CheckoutBillingAddressPresenter extends BasePresenter<CheckoutBillingAddressContract.CheckoutBillingAddressView>
        implements CheckoutBillingAddressContract.CheckoutBillingAddressPresenter {

    @Override
    public void getAllAddresses() {
        new VolleyRestCall(getContext()).getAddressList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // This closes a dialog that this method never shows: addUpdateAddress leaves its
                // progress dialog up on success and calls back here, so the dialog closes only
                // once the refreshed list arrives.
                getView().hideLoadingDialog();
                // The parser returns an Object, and anything other than ModelMyAddress is ignored
                // without a message. On success, the same list goes to both setAddress and
                // notifyAddressList.
                Object result = new VolleyResponseParser(getContext()).parseAddressListResponse(response);
                if (result instanceof ModelMyAddress) {
                    ModelMyAddress myAddress = (ModelMyAddress) result;
                    getView().setEmail(myAddress.getEmail());
                    getView().setAddress(myAddress.getAddressList());
                    getView().notifyAddressList(myAddress.getAddressList());
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                VolleyErrorHelper.getMessage((Activity) getContext(), error);
            }
        });
    }

    /**
     * isBillingCountry plays no part in the request; it is only passed on to
     * showSearchableSpinner, together with false.
     */
    @Override
    public void getCountryList(final boolean isBillingCountry) {
        new VolleyRestCall(getContext()).getCountryList(new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                ArrayList<ModelCountry> countries = new VolleyResponseParser(getContext()).parseCountryList(response);
                getView().setCountyAl(countries);
                // The list is stored even when it is empty, but the spinner opens only when there
                // is at least one country.
                if (!countries.isEmpty()) {
                    getView().showSearchableSpinner(false, isBillingCountry);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
            }
        });
    }

    /**
     * fromCart (a place picked on the map) makes the view fill in the region by its name.
     */
    @Override
    public void getRegionList(String countryId, final String regionId, final boolean fromCart, boolean isBillingRegion) {
        if (getView() == null) {
            return;
        }
        // Unlike the list loads, this call shows its own loading dialog, and both outcomes of the
        // request close it.
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        new VolleyRestCall(getContext()).getRegionList(countryId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                // The regions are handed over with the regionId to preselect and the fromCart
                // flag, and only then does the dialog close.
                getView().setRegion(new VolleyResponseParser(getContext()).parseRegionList(response), regionId, fromCart);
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

    @Override
    public ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> list) {
        return new AddressPresenter().getCountriesForSpinner(list);
    }

    @Override
    public ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regionList) {
        return new AddressPresenter().getRegionsForSpinner(regionList);
    }

    /**
     * Case-insensitive linear search by name; the first match also stores its id on the view as
     * the country tag. For example, "india" matches a country named "India" and returns its id;
     * with no match, the result is an empty string and the tag is left as it was.
     */
    @Override
    public String getCountryId(String countryName, ArrayList<ModelCountry> list) {
        for (ModelCountry country : list) {
            if (countryName.equalsIgnoreCase(country.getName())) {
                getView().setCountryTag(country.getId());
                return country.getId();
            }
        }
        return "";
    }

    @Override
    public String getRegionId(String regionName, ArrayList<ModelRegion> regionList) {
        for (ModelRegion region : regionList) {
            if (regionName.equalsIgnoreCase(region.getName())) {
                getView().setRegionTag(region.getRegionId());
                return region.getRegionId();
            }
        }
        return "";
    }

    @Override
    public void addUpdateAddress(final boolean isDefaultAddress, ModelAddress updatedAddressObject) {
        if (getView() == null) {
            return;
        }
        getView().showProgressDialog(getContext().getString(R.string.processing), false);
        new VolleyRestCall(getContext()).addUpdateAddress(isDefaultAddress, updatedAddressObject, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) {
                    return;
                }
                Object result = new VolleyResponseParser(getContext()).parseSuccessStatusResponse(response);
                // Success needs both a ModelStatus and a true status: the view shows the message,
                // is told the call finished, and the list is reloaded so the saved address
                // appears.
                if (result instanceof ModelStatus && ((ModelStatus) result).isStatus()) {
                    getView().showToast(((ModelStatus) result).getMessage());
                    getView().updateViewAfterAddUpdateCall();
                    getAllAddresses();
                } else {
                    // Any other result closes the dialog; a ModelStatus with a false status shows
                    // its message in an alert, while other parse results end silently.
                    getView().hideLoadingDialog();
                    if (result instanceof ModelStatus) {
                        DialogUtils.showSimpleDialog((Activity) getContext(), getContext().getString(R.string.alert),
                                ((ModelStatus) result).getMessage(), "error");
                    }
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

    @Override
    public String getAddressId(String tagAid) {
        // Null becomes an empty string and other tags lose surrounding whitespace, so " 12 "
        // becomes "12".
        return tagAid == null ? "" : tagAid.trim();
    }

    /**
     * aid 0 asks for the default billing address, 1 for the default shipping one; the first
     * address stands in when none is the default.
     */
    @Override
    public int getAddressPos(int aid, ArrayList<ModelAddress> addressList) {
        // Returns the first address flagged 1 for the requested type, and any aid other than 0
        // reads shipping types. For aid 0 with billing types [0, 1, 1] the loop stops at index 1;
        // with [0, 0] it falls through to 0.
        for (int i = 0; i < addressList.size(); i++) {
            int type = aid == 0 ? addressList.get(i).getBillingType() : addressList.get(i).getShippingType();
            if (type == 1) {
                return i;
            }
        }
        // An empty list also yields 0, which is not a valid index into it, so callers must check
        // for addresses before using the result.
        return 0;
    }

    /**
     * The address at pos as the checkout sends it (the form the login screen saves too).
     */
    @Override
    public String getBillingShippingDetails(int pos, ArrayList<ModelAddress> mAddressList, String email, String customerId) {
        // Read outside the try, so an out-of-range pos throws instead of returning an empty
        // string.
        ModelAddress address = mAddressList.get(pos);
        try {
            JSONObject details = new JSONObject();
            details.put("firstname", address.getFirstName());
            details.put("lastname", address.getLastName());
            // The street goes out as a one-element JSON array, not as a plain string.
            details.put("street", new JSONArray().put(address.getStreet()));
            details.put("city", address.getCity());
            details.put("email", email);
            details.put("region_id", address.getRegionId());
            details.put("country_id", address.getCountryId());
            details.put("region", address.getRegion());
            details.put("telephone", address.getTelephone());
            details.put("postcode", address.getPostalCode());
            details.put("country", address.getCountry());
            details.put("address_id", address.getAddressId());
            details.put("customer_id", customerId);
            return details.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
