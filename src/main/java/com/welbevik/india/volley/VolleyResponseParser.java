/*
 * Turns JSON text from the shop server into the app's model objects, with one public parse method
 * per kind of response, all built on the null-tolerant readers getJsonString, getJsonInt,
 * getJsonBoolean and has near the end. Most public parsers first screen the body: a null, empty or
 * "[]" body returns null, and a body whose "enable" flag is false returns Boolean false. Their
 * Object results must therefore be type-checked by callers before casting. Parse errors are mostly
 * caught and printed, and the caller gets null or a partly filled model. Some parsers also write
 * shared state: the store parser fills the static UserPreferences handle and GVs, and the cart
 * parser sets Constants.sCart.
 */
package com.welbevik.india.volley;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelAddressDetail;
import com.welbevik.india.pojo.ModelBasicDetail;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelCartItem;
import com.welbevik.india.pojo.ModelCategory;
import com.welbevik.india.pojo.ModelCategoryBlock;
import com.welbevik.india.pojo.ModelConfig;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelDashboard;
import com.welbevik.india.pojo.ModelDates;
import com.welbevik.india.pojo.ModelDeliveryDates;
import com.welbevik.india.pojo.ModelFilterBy;
import com.welbevik.india.pojo.ModelFilterOption;
import com.welbevik.india.pojo.ModelLogin;
import com.welbevik.india.pojo.ModelMyAddress;
import com.welbevik.india.pojo.ModelNotification;
import com.welbevik.india.pojo.ModelOrder;
import com.welbevik.india.pojo.ModelOrderDetail;
import com.welbevik.india.pojo.ModelOrderSuccess;
import com.welbevik.india.pojo.ModelPaymentMethod;
import com.welbevik.india.pojo.ModelPaypal;
import com.welbevik.india.pojo.ModelProductDetails;
import com.welbevik.india.pojo.ModelProductList;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelRating;
import com.welbevik.india.pojo.ModelRatingSummary;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.pojo.ModelReturnAddress;
import com.welbevik.india.pojo.ModelReturnDetails;
import com.welbevik.india.pojo.ModelReturnHistory;
import com.welbevik.india.pojo.ModelReturnProducts;
import com.welbevik.india.pojo.ModelReturnQuery;
import com.welbevik.india.pojo.ModelReview;
import com.welbevik.india.pojo.ModelSecureDetail;
import com.welbevik.india.pojo.ModelShipping;
import com.welbevik.india.pojo.ModelSortBy;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.pojo.ModelStoreDetails;
import com.welbevik.india.pojo.ModelSubCategory;
import com.welbevik.india.pojo.ModelTimes;
import com.welbevik.india.pojo.ModelWebsite;
import com.welbevik.india.pojo.ModelWishList;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.pojo.ModelZipcode;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.GVs;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The only state kept between calls is the Context and the static preferences handle; each parse
 * method builds fresh model objects from its own argument and shares nothing else with the other
 * calls.
 */
public class VolleyResponseParser {

    /**
     * Read only by getJsonCurrency, which passes it to Utils.getCurrentStore to find the currency
     * sign used when formatting cart totals and grouped product prices.
     */
    private Context mContext;
    /**
     * Static, so every instance shares one handle: building a parser with a non-null Context
     * replaces it for all parsers. The store parser and setupUserDetails write through it, so at
     * least one parser must have been built with a real Context before they run.
     */
    private static UserPreferences mPreferences;

    public VolleyResponseParser(Context context) {
        this.mContext = context;
        // A null Context keeps the Context field null and leaves the shared preferences handle as
        // an earlier instance set it, instead of clearing it.
        if (context == null) return;
        mPreferences = new UserPreferences(context);
    }

    /**
     * Returns "" when the key is absent or holds JSON null, so callers never receive null.
     * Otherwise getString turns numbers and booleans into their text and objects or arrays into
     * their JSON text. For example 5 becomes "5" and true becomes "true". parseProductDetails
     * relies on the JSON text form to pass config_data on as a string.
     */
    public static String getJsonString(JSONObject jsonObject, String param) throws JSONException {
        if (!jsonObject.isNull(param)) {
            return jsonObject.getString(param);
        } else {
            return "";
        }
    }

    /**
     * Adds the current store's currency sign unless the text already contains it, and gives the
     * sign plus "0.00" for a missing or null value. With a sign "$", the number 12.5 gives
     * "$12.5", the text "$12.50" is returned unchanged, and an absent key gives "$0.00". The store
     * lookup runs on every call, even when the value is missing.
     */
    private String getJsonCurrency(JSONObject jsonObject, String param) throws JSONException {
        ModelStore currentStore = Utils.getCurrentStore(mContext);
        if (!jsonObject.isNull(param)) {
            if (jsonObject.getString(param).contains(currentStore.getCurrencySign())) {
                return jsonObject.getString(param);
            } else {
                return currentStore.getCurrencySign() + jsonObject.getString(param);
            }
        } else {
            return currentStore.getCurrencySign() + "0.00";
        }
    }

// ******************************************* SET PARSE SECURED DETAILS ********************************************************* 

    public Object parseSecureDetail(String response) {
        // Unlike most parsers here, it skips the empty-body and enable checks. Any failure, such
        // as non-JSON text or an empty array with no first element, is caught as a general
        // Exception and gives null.
        try {

            JSONObject jsonObject;

            // Peeks at the first JSON value so either a bare object or an array holding the object
            // as its first element is accepted. The text is then parsed again by the matching
            // constructor.
            if (new JSONTokener(response).nextValue() instanceof JSONArray) {
                jsonObject = new JSONArray(response).getJSONObject(0);
            } else {
                jsonObject = new JSONObject(response);
            }

            ModelSecureDetail modelSecureDetail = new ModelSecureDetail();
            modelSecureDetail.setDomain(getJsonString(jsonObject, "dom"));
            modelSecureDetail.setDomain(getJsonString(jsonObject, "message"));
            modelSecureDetail.setIsSecuredUrl(getJsonString(jsonObject, "is_secured_url"));
            // Success is true whenever the key holds any non-null value, because even the boolean
            // false or the number 0 reads as non-empty text.
            modelSecureDetail.setSuccess(!getJsonString(jsonObject, "success").isEmpty());
            return modelSecureDetail;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE STORE DETAILS ********************************************************* 

    public Object parseStoreDetails(String response) {

        // Early exits shared by most parsers below: an empty body gives null, and a body with
        // enable false gives Boolean false. This is why the return type is Object and callers must
        // check it with instanceof before casting.
        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Only JSONException is caught. Other runtime failures reach the caller, for example a
        // website or store element that is not an object failing the cast.
        try {
            ModelStoreDetails modelStoreDetails = new ModelStoreDetails();
            JSONObject jsonObject = new JSONObject(response);

            if (has(jsonObject, "website")) {
                JSONArray websiteArray = jsonObject.getJSONArray("website");
                ArrayList<ModelWebsite> websiteArrayList = new ArrayList<>();
                for (int i = 0; i < websiteArray.length(); i++) {
                    JSONObject websiteObject = (JSONObject) websiteArray.get(i);
                    ModelWebsite modelWebsite = new ModelWebsite();
                    modelWebsite.setWebsiteId(getJsonString(websiteObject, "website_id"));
                    modelWebsite.setWebsiteName(getJsonString(websiteObject, "website_name"));
                    websiteArrayList.add(modelWebsite);
                }
                modelStoreDetails.setWebsites(websiteArrayList);
            }

            if (has(jsonObject, "stores")) {
                JSONArray storeArray = jsonObject.getJSONArray("stores");
                // Keeps the raw JSON text of the stores array in a global before the entries are
                // reordered, so that copy stays in server order.
                GVs.STORE_LIST = jsonObject.getString("stores");
                ArrayList<ModelStore> storeArrayList = new ArrayList<>();
                ModelStore defaultModelStore = null;
                for (int i = 0; i < storeArray.length(); i++) {
                    JSONObject storeObject = (JSONObject) storeArray.get(i);
                    ModelStore modelStore = new ModelStore();
                    modelStore.setStoreId(getJsonString(storeObject, "store_id"));
                    modelStore.setStoreName(getJsonString(storeObject, "store_name"));
                    modelStore.setLanguageCode(getJsonString(storeObject, "language_code"));
                    modelStore.setCurrencyCode(getJsonString(storeObject, "currency_code"));
                    modelStore.setCurrencySign(getJsonString(storeObject, "currency_sign"));
                    // A store whose is_default is the exact text "1" is held aside instead of
                    // appended, so it can be put at the head once the loop ends.
                    if (getJsonString(storeObject, "is_default").equals("1")) defaultModelStore = modelStore;
                    else storeArrayList.add(modelStore);
                }
                if (defaultModelStore != null) {
                    // Example: stores A, B (flagged default) and C end up as B, A, C. Index 0 is
                    // therefore the default store whenever one is flagged, and the server order
                    // otherwise.
                    storeArrayList.add(0, defaultModelStore);
                }
                // Gson needs the TypeToken to serialise the generic list. The saved preference
                // text holds the reordered list, so the default store comes first there too.
                Type storeListType = new TypeToken<ArrayList<ModelStore>>() {
                }.getType();
                String storeList = new Gson().toJson(storeArrayList, storeListType);
                mPreferences.setStores(storeList);
                modelStoreDetails.setStores(storeArrayList);
            }

            modelStoreDetails.setHelpToll(getJsonString(jsonObject, "help_toll"));
            modelStoreDetails.setHelpEmail(getJsonString(jsonObject, "help_email"));
            modelStoreDetails.setHelpAddress(getJsonString(jsonObject, "help_address"));
            modelStoreDetails.setPrivacyUrl(getJsonString(jsonObject, "privacypage_url"));
            modelStoreDetails.setAboutUsUrl(getJsonString(jsonObject, "aboutuspage_url"));
            modelStoreDetails.setFaqsUrl(getJsonString(jsonObject, "faq_url"));
            modelStoreDetails.setContactEnable(getJsonBoolean(jsonObject, "enable_contactus"));
            Log.d("color",getJsonString(jsonObject, "color"));
            // A colour sent as the exact text "220,85,98" is cleared, and an empty colour is then
            // replaced by "#0099d1". A missing key gives the same default. parseDashboardResponse
            // applies the same rule to its own colour.
            String color=getJsonString(jsonObject, "color");
            if(color.equalsIgnoreCase("220,85,98"))
                color="";
            if (color.isEmpty()) color = "#0099d1";
            modelStoreDetails.setThemeColor(color);
            // The secondary colour has no special-case value; only an empty or missing one falls
            // back to "#0099d1".
            String secondaryColor = getJsonString(jsonObject, "secondary_color");
            if (secondaryColor.isEmpty()) secondaryColor = "#0099d1";
            modelStoreDetails.setSecondaryColor(secondaryColor);
            // The version flag is written to preferences only when present, and it is read as a
            // boolean. A value that is neither a boolean nor true/false text throws, and the whole
            // method returns null.
            if (!jsonObject.isNull("magento_version")) {
                mPreferences.setMagento23(getJsonBoolean(jsonObject, "magento_version"));
            }
            // The form key is stored only when the server sends one, so an earlier saved key
            // survives responses without it.
            if (!jsonObject.isNull("form_key")) {
                mPreferences.setFormKey(getJsonString(jsonObject, "form_key"));
            }
            modelStoreDetails.setGoogleAnalyticKey(getJsonString(jsonObject, "googleapi"));
            modelStoreDetails.setBYIEnable(getJsonBoolean(jsonObject, "byi_enabled"));
            // Both flags are true only for the exact text "1". A JSON true reads as "true" and
            // therefore counts as false here.
            modelStoreDetails.setSiteSecure(getJsonString(jsonObject, "is_site_secure").equals("1"));
            modelStoreDetails.setBarcodeShow(getJsonString(jsonObject, "is_barcode").equals("1"));

            // Builds a comma-separated package list. When the site is not secure the list comes
            // from httpsCollection; when it is secure a fixed list of five names is used. Example:
            // ["cart","checkout"] gives "cart,checkout", and a missing collection leaves "".
            String httpUrlPackages = "";
            if (!modelStoreDetails.isSiteSecure()) {
                // getJsonString is used only as a presence test. An array yields its non-empty
                // JSON text, while a missing key or an empty string value skips the block. A
                // non-empty value that is not an array makes getJSONArray throw.
                if (!getJsonString(jsonObject, "httpsCollection").isEmpty()) {
                    JSONArray array = jsonObject.getJSONArray("httpsCollection");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            if (httpUrlPackages.isEmpty()) httpUrlPackages = array.getString(i);
                            else httpUrlPackages += "," + array.getString(i);
                        }
                    }
                }
            }
            else {
                httpUrlPackages = "homepage,cart,checkout,customer,product";
            }
            modelStoreDetails.setHttpPkgList(httpUrlPackages);

            // Must run after the websites, stores, colours, help fields and package list are set,
            // because it copies them into preferences and publishes this model globally.
            setupUserDetails(modelStoreDetails);
            return modelStoreDetails;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE CATEGORY RESPONSE ********************************************************* 

    public Object parseCategoryResponse(String response) {

        // Top-level keys are category ids, and each key "subcats_<id>" holds that category's
        // children. The keys are sorted so categories come out in ascending numeric id order, with
        // the subcats_ keys last; those keys are skipped as categories of their own.
        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            ArrayList<ModelCategory> arrayList = new ArrayList<>();
            JSONArray nameArray = jsonObject.names();
            ArrayList<String> categoryIdList = new ArrayList<>();

            for (int i = 0; i < nameArray.length(); i++) {
                categoryIdList.add(nameArray.getString(i));
            }

            Collections.sort(categoryIdList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Keys holding "subcats_" sort after the plain numeric keys, which are
                    // ordered ascending by integer value. A non-numeric key
                    // without that prefix makes Integer.parseInt throw NumberFormatException,
                    // which is not a JSONException and so escapes this method.
                    if (o1.contains("subcats_") || o2.contains("subcats_"))
                        return o1.contains("subcats_") == o2.contains("subcats_") ? o1.compareTo(o2) : (o1.contains("subcats_") ? 1 : -1);
                    if (Integer.parseInt(o1) < Integer.parseInt(o2))
                        return -1;
                    return 1;
                }
            });
            // The sorted ids are wrapped in a JSONArray only so they can be read back by index
            // below.
            JSONArray array = new JSONArray(categoryIdList);

            for (int i = 0; i < array.length(); i++) {
                ModelCategory category = new ModelCategory();
                String id = array.getString(i);
                String value = jsonObject.getString(id);
                // Child groups are not listed as categories; they are reached through their
                // parent's subcats lookup further down.
                if (id.contains("subcats_")) continue;
                // A value containing "{" is parsed as an object, and id and value become the last
                // key and value its iterator yields. Example: "7": {"15":"Shirts"} gives key "15"
                // and value "Shirts", and its children are then looked up under "subcats_15".
                if (jsonObject.getString(id).contains("{")) {
                    JSONObject internalJsonObject = new JSONObject(jsonObject.getString(id));
                    Iterator<String> keys = internalJsonObject.keys();
                    while (keys.hasNext()) {

                        id = keys.next();

                        // Inner values must be strings. The cast throws ClassCastException for
                        // anything else, and neither catch in this method handles that.
                        try {
                            value = (String) internalJsonObject.get(id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                category.setKey(id);
                category.setValue(value);
                // The lookup uses the id after any unwrapping, so the children of an object-valued
                // entry are keyed by its inner id, not the outer one.
                String parentCatId = "subcats_" + id;
                if (jsonObject.has(parentCatId)) {
                    category.setParentKey(id);
                    category.setHasSubcats(true);
                    // getSubCategories returns null when its subtree fails to parse, and that null
                    // is what gets stored as the child list.
                    category.setSubCategories(getSubCategories(jsonObject, id));
                }
                arrayList.add(category);
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the object "subcats_<parent>" inside the given object, using the same sort and
     * unwrapping as parseCategoryResponse. It then recurses with that child object, so deeper
     * levels must sit inside it beside the entries they belong to, and nesting depth follows the
     * data. Returns null on JSONException.
     */
    private ArrayList<ModelSubCategory> getSubCategories(JSONObject jsonObject, String parentCatId) {
        ArrayList<ModelSubCategory> arrayList = new ArrayList<>();
        try {
            JSONObject object = jsonObject.getJSONObject("subcats_" + parentCatId);
            JSONArray nameArray = object.names();
            ArrayList<String> categoryIdList = new ArrayList<>();

            for (int i = 0; i < nameArray.length(); i++) {
                categoryIdList.add(nameArray.getString(i));
            }

            // Same order as the top level: numeric ids ascend and subcats_ keys go last. A
            // non-numeric key without the prefix throws NumberFormatException, which is not caught
            // here.
            Collections.sort(categoryIdList, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (o1.contains("subcats_") || o2.contains("subcats_"))
                        return o1.contains("subcats_") == o2.contains("subcats_") ? o1.compareTo(o2) : (o1.contains("subcats_") ? 1 : -1);
                    if (Integer.parseInt(o1) < Integer.parseInt(o2))
                        return -1;
                    return 1;
                }
            });
            JSONArray array = new JSONArray(categoryIdList);

            for (int i = 0; i < array.length(); i++) {
                ModelSubCategory subCategory = new ModelSubCategory();
                String id = array.getString(i);
                String value = object.getString(id);
                if (id.contains("subcats_")) continue;
                if (object.getString(id).contains("{")) {
                    JSONObject internalJsonObject = new JSONObject(object.getString(id));
                    Iterator<String> keys = internalJsonObject.keys();
                    while (keys.hasNext()) {

                        id = keys.next();

                        try {
                            value = (String) internalJsonObject.get(id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A child whose id is "9999" takes the parent's id as its key. Its value and its
                // own subcats lookup below still use "9999".
                if (id.equals("9999")) {
                    subCategory.setKey(parentCatId);
                } else {
                    subCategory.setKey(id);
                }
                subCategory.setValue(value);
                String subCatId = "subcats_" + id;
                if (object.has(subCatId)) {
                    subCategory.setHasSubcats(true);
                    // The recursive call receives this level's object, so the grandchildren of an
                    // entry are read from "subcats_<id>" inside it.
                    subCategory.setSubCategories(getSubCategories(object, id));
                }
                arrayList.add(subCategory);
            }
            return arrayList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE SUCCESS STATUS RESPONSE ********************************************************* 

    public Object parseSuccessStatusResponse(String response) {

        // A missing status leaves the model's default value. cart_count and message are copied as
        // text, "" when absent.
        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            ModelStatus modelStatus = new ModelStatus();
            if (!jsonObject.isNull("status")) {
                String status = getJsonString(jsonObject, "status");
                // Status is true for "true" or "success" in any letter case. A JSON boolean true
                // reads as "true" and so counts as success, while false or any other text gives
                // false.
                modelStatus.setStatus(status.equalsIgnoreCase("true") || status.equalsIgnoreCase("success"));
            }
            modelStatus.setMessage(getJsonString(jsonObject, "message"));
            modelStatus.setCartCount(getJsonString(jsonObject, "cart_count"));
            return modelStatus;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE ORDER SUCCESS RESPONSE ********************************************************* 

    public Object parseOrderSuccessResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            ModelOrderSuccess modelOrderSuccess = new ModelOrderSuccess();
            if (!jsonObject.isNull("status")) {
                String status = getJsonString(jsonObject, "status");
                // The raw status text is kept as the title. The boolean uses the same true/success
                // test as parseSuccessStatusResponse.
                modelOrderSuccess.setStatusTitle(status);
                modelOrderSuccess.setStatus(status.equalsIgnoreCase("true") || status.equalsIgnoreCase("success"));
            }
            modelOrderSuccess.setMsg(getJsonString(jsonObject, "message"));
            // Order ids and the payment-page URLs below are copied as text, so any the server
            // omits become "".
            modelOrderSuccess.setLastOrderId(getJsonString(jsonObject, "last_order_id"));
            modelOrderSuccess.setLastQuoteId(getJsonString(jsonObject, "last_quote_id"));
            modelOrderSuccess.setLastRecurringProfileId(getJsonString(jsonObject, "last_recurring_profile_ids"));
            modelOrderSuccess.setLastSuccessQuoteId(getJsonString(jsonObject, "last_success_quote_id"));
            modelOrderSuccess.setPaytmUrl(getJsonString(jsonObject, "paytm_url"));
            modelOrderSuccess.setIncrementId(getJsonString(jsonObject, "increment_id"));
            modelOrderSuccess.setInstamojoUrl(getJsonString(jsonObject, "instamojo_url"));
            modelOrderSuccess.setPaykunUrl(getJsonString(jsonObject, "paykun_url"));
            return modelOrderSuccess;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE ORDER CONFIRMATION SUCCESS RESPONSE ********************************************************* 

    public Object parseOrderConfirmationSuccessResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);
            ModelStatus modelOrderSuccess = new ModelStatus();
            if (!jsonObject.isNull("status")) {
                // Any non-null status sets success, whatever its value. Only a missing or null
                // status leaves it unset.
                modelOrderSuccess.setStatus(true);
            }
            modelOrderSuccess.setIncrementId(getJsonString(jsonObject, "increment_id"));
            modelOrderSuccess.setEntityId(getJsonString(jsonObject, "entity_id"));
            return modelOrderSuccess;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE LOGIN RESPONSE ********************************************************* 

    public Object parseLoginResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        try {
            ModelLogin modelLogin = new ModelLogin();
            JSONObject jsonObject = new JSONObject(response);
            // status must be a JSON boolean or the text true/false. Any other value throws, and
            // the method returns null.
            modelLogin.setStatus(getJsonBoolean(jsonObject, "status"));
            modelLogin.setWelcomeText(getJsonString(jsonObject, "welcome_text"));
            modelLogin.setMessage(getJsonString(jsonObject, "message"));
            modelLogin.setCartCount(getJsonString(jsonObject, "cart_count"));
            modelLogin.setWishListCount(getJsonString(jsonObject, "wishlist_count"));
            modelLogin.setCustomerId(getJsonString(jsonObject, "customer_id"));
            modelLogin.setFirstName(getJsonString(jsonObject, "firstname"));
            modelLogin.setLastName(getJsonString(jsonObject, "lastname"));
            modelLogin.setSessionId(getJsonString(jsonObject, "session_id"));
            // Subscription is true only for the exact text "1"; JSON true or "true" both count as
            // false.
            if (getJsonString(jsonObject, "is_subscribed").equals("1")) {
                modelLogin.setSubscribed(true);
            } else {
                modelLogin.setSubscribed(false);
            }
            return modelLogin;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE ADDRESS LIST RESPONSE ********************************************************* 

    public Object parseAddressListResponse(String response) {
        // Returns a ModelMyAddress in every case: empty for a null response, and otherwise filled
        // up to the first failure. It skips the empty-body and enable checks and catches every
        // Exception.
        ModelMyAddress list = new ModelMyAddress();
        try {
            if (response != null) {
                JSONObject jsonObjectAll = new JSONObject(response);

                if (!jsonObjectAll.isNull("basic_details")) {
                    JSONObject jsonObjectBasicDetail = jsonObjectAll.getJSONObject("basic_details");

                    // Same null handling as getJsonString, written inline: absent or null keys
                    // become "".
                    String email = jsonObjectBasicDetail.isNull("email") ? "" : jsonObjectBasicDetail.getString("email");
                    String id = jsonObjectBasicDetail.isNull("entity_id") ? "" : jsonObjectBasicDetail.getString("entity_id");

                    list.setEmail(email);
                    list.setId(id);
                }

                if (!jsonObjectAll.isNull("address_list")) {
                    ArrayList<ModelAddress> arrayList = new ArrayList<>();
                    JSONArray jsonArray = jsonObjectAll.getJSONArray("address_list");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectItem = jsonArray.getJSONObject(i);
                        ModelAddress modelMyAddressInfo = new ModelAddress();

                        String firstName = jsonObjectItem.isNull("firstname") ? "" : jsonObjectItem.getString("firstname");
                        String lastName = jsonObjectItem.isNull("lastname") ? "" : jsonObjectItem.getString("lastname");
                        String street = jsonObjectItem.isNull("street") ? "" : jsonObjectItem.getString("street");
                        String city = jsonObjectItem.isNull("city") ? "" : jsonObjectItem.getString("city");
                        String regionIdString = jsonObjectItem.isNull("region_id") ? "" : jsonObjectItem.getString("region_id");
                        String region = jsonObjectItem.isNull("region") ? "" : jsonObjectItem.getString("region");
                        String postCode = jsonObjectItem.isNull("postcode") ? "" : jsonObjectItem.getString("postcode");
                        String country = jsonObjectItem.isNull("country") ? "" : jsonObjectItem.getString("country");
                        String countryIdString = jsonObjectItem.isNull("country_id") ? "" : jsonObjectItem.getString("country_id");
                        String mobile = jsonObjectItem.isNull("telephone") ? "" : jsonObjectItem.getString("telephone");
                        String addressId = jsonObjectItem.isNull("address_id") ? "" : jsonObjectItem.getString("address_id");
                        String billing_type = jsonObjectItem.isNull("billing_type") ? "" : jsonObjectItem.getString("billing_type");
                        String shipping_type = jsonObjectItem.isNull("shipping_type") ? "" : jsonObjectItem.getString("shipping_type");

                        modelMyAddressInfo.setFirstName(firstName);
                        modelMyAddressInfo.setLastName(lastName);
                        modelMyAddressInfo.setStreet(street);
                        modelMyAddressInfo.setCity(city);
                        modelMyAddressInfo.setRegionId(regionIdString);
                        modelMyAddressInfo.setRegion(region);
                        modelMyAddressInfo.setPostalCode(postCode);
                        modelMyAddressInfo.setCountry(country);
                        modelMyAddressInfo.setCountryId(countryIdString);
                        modelMyAddressInfo.setTelephone(mobile);
                        modelMyAddressInfo.setAddressId(addressId);

                        // Integer.parseInt needs numeric text. billing_type "1" gives 1, but a
                        // missing type has become "" and throws NumberFormatException. The outer
                        // catch then takes it, which ends the loop before the address list is
                        // stored.
                        modelMyAddressInfo.setBillingType(Integer.parseInt(billing_type));
                        modelMyAddressInfo.setShippingType(Integer.parseInt(shipping_type));

                        arrayList.add(modelMyAddressInfo);
                    }
                    // The list is attached only after every item has parsed, so one bad item
                    // leaves the model with no address list at all.
                    list.setAddressList(arrayList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

// ******************************************* SET PARSE DASHBOARD RESPONSE ********************************************************* 

    public Object parseDashboardResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        try {
            ModelDashboard modelDashboard = new ModelDashboard();
            JSONObject jsonObject = new JSONObject(response);

            // Banners, offers and featured blocks share one reader. Each caller passes the key
            // that holds that kind of block's own id.
            if (has(jsonObject, "banners")) {
                JSONArray banners = jsonObject.getJSONArray("banners");
                ArrayList<ModelCategoryBlock> arrayList = parserCategoryBlocks(banners, "bannerslider_id");
                modelDashboard.setBanners(arrayList);
            }

            if (has(jsonObject, "offers")) {
                JSONArray offers = jsonObject.getJSONArray("offers");
                ArrayList<ModelCategoryBlock> arrayList = parserCategoryBlocks(offers, "offerslider_id");
                modelDashboard.setOffers(arrayList);
            }

            if (has(jsonObject, "featured_category_block")) {
                JSONArray array = jsonObject.getJSONArray("featured_category_block");
                ArrayList<ModelCategoryBlock> modelCategoryBlocks = parserCategoryBlocks(array, "magemobcart_id");
                modelDashboard.setFtCategoryBlocks(modelCategoryBlocks);
            }

            if (has(jsonObject, "best_seller")) {
                JSONObject object = jsonObject.getJSONObject("best_seller");
                // The collection is skipped when it is absent, null or an empty string. Any other
                // value must be an array, or getJSONArray throws and the dashboard parse returns
                // null.
                if (!object.isNull("productCollection") && !object.getString("productCollection").isEmpty()) {
                    JSONArray array = object.getJSONArray("productCollection");
                    ArrayList<ModelProducts> modelProducts = parserDashboardProducts(array);
                    modelDashboard.setBestSellers(modelProducts);
                }
            }

            if (has(jsonObject, "new_products")) {
                JSONObject object = jsonObject.getJSONObject("new_products");
                if (!object.isNull("productCollection") && !object.getString("productCollection").isEmpty()) {
                    JSONArray array = object.getJSONArray("productCollection");
                    ArrayList<ModelProducts> modelProducts = parserDashboardProducts(array);
                    modelDashboard.setNewArrivals(modelProducts);
                }
            }
            // Same colour rule as the store parser: the text "220,85,98", an empty value or a
            // missing key all give "#0099d1".
            if (has(jsonObject, "color")) {
                String color = getJsonString(jsonObject, "color");
                if(color.equalsIgnoreCase("220,85,98"))
                    color="";
                if (color.isEmpty()) color = "#0099d1";
                modelDashboard.setThemeColor(color);
            } else {
                modelDashboard.setThemeColor("#0099d1");
            }
            if (has(jsonObject, "secondary_color")) {
                String secondaryColor = getJsonString(jsonObject, "secondary_color");
                if (secondaryColor.isEmpty()) secondaryColor = "#0099d1";
                modelDashboard.setSecondaryColor(secondaryColor);

            } else {
                modelDashboard.setSecondaryColor("#0099d1");
            }
            // notification_count is read as a boolean, so it must be a JSON boolean or true/false
            // text. A number such as 3 throws, and the whole dashboard parse returns null.
            if (has(jsonObject, "notification_count")) {
                modelDashboard.setHasNewNotification(getJsonBoolean(jsonObject, "notification_count"));
            }
            if (has(jsonObject, "cart_count")) {
                modelDashboard.setCartCount(getJsonString(jsonObject, "cart_count"));
            }
            return modelDashboard;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE PRODUCT LIST ********************************************************* 

    public Object parseProductList(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Created before the try, so a JSONException returns the list filled so far instead of
        // null.
        ModelProductList productList = new ModelProductList();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Products are mapped by parserDashboardProducts, the same reader the dashboard uses
            // for its product collections.
            if (!jsonObject.isNull("productCollection")) {
                productList.setProductList(parserDashboardProducts(jsonObject.getJSONArray("productCollection")));
            }
            // The paging fields stay text, and absent values become "".
            productList.setCurrentPage(getJsonString(jsonObject, "current_page"));
            productList.setNextPage(getJsonString(jsonObject, "next_page"));
            productList.setItemCount(getJsonString(jsonObject, "item_count"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productList;
    }

// ******************************************* SET PARSE SORT BY RESPONSE ********************************************************* 

    public Object parseSortByResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even if parsing fails part way, so callers get an empty or partial list rather
        // than null.
        ArrayList<ModelSortBy> mSortBy = new ArrayList<>();
        try {
            String[] directions = null;
            JSONObject jsonObject = new JSONObject(response);

            // sort_by lists the field names in display order. Without it, directions stays null
            // and the result is an empty list.
            if (has(jsonObject, "sort_by")) {
                JSONArray sortByArray = jsonObject.getJSONArray("sort_by");
                directions = new String[sortByArray.length()];
                for (int i = 0; i < directions.length; i++) {
                    directions[i] = sortByArray.getString(i);
                }
            }

            // Each name yields one entry per direction listed for it. Example: sort_by ["price"]
            // with direction {"price":["asc","desc"]} gives price/asc then price/desc. Names with
            // no direction entry are dropped.
            if (has(jsonObject, "direction") && directions != null) {
                JSONObject jsonObjectDirection = jsonObject.getJSONObject("direction");
                for (String direction : directions) {
                    if (has(jsonObjectDirection, direction)) {
                        JSONArray directionArray = jsonObjectDirection.getJSONArray(direction);
                        for (int i = 0; i < directionArray.length(); i++) {
                            ModelSortBy modelSortBy = new ModelSortBy();
                            modelSortBy.setName(direction);
                            modelSortBy.setDirection(directionArray.getString(i));
                            mSortBy.add(modelSortBy);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSortBy;
    }

// ******************************************* SET PARSE FILTER BY RESPONSE ********************************************************* 

    public Object parseFilterByResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        ArrayList<ModelFilterBy> mFilterBy = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (has(jsonObject, "attribute_options")) {
                JSONArray filterArray = jsonObject.getJSONArray("attribute_options");
                for (int i = 0; i < filterArray.length(); i++) {
                    // Each filter and option element must be an object. The cast throws
                    // ClassCastException otherwise, and this method does not catch it.
                    JSONObject objectFilter = (JSONObject) filterArray.get(i);
                    ModelFilterBy modelFilterBy = new ModelFilterBy();
                    modelFilterBy.setAttributeCode(getJsonString(objectFilter, "attribute_code"));
                    modelFilterBy.setAttributeId(getJsonString(objectFilter, "attribute_id"));
                    // Filters without options are still added, but with no option list set.
                    if (has(objectFilter, "options")) {
                        ArrayList<ModelFilterOption> mFilterOption = new ArrayList<>();
                        JSONArray arrayOption = objectFilter.getJSONArray("options");
                        for (int j = 0; j < arrayOption.length(); j++) {
                            JSONObject objectOption = (JSONObject) arrayOption.get(j);
                            ModelFilterOption modelFilterOption = new ModelFilterOption();
                            modelFilterOption.setValue(getJsonString(objectOption, "value"));
                            modelFilterOption.setLabel(getJsonString(objectOption, "label"));
                            modelFilterOption.setCount(getJsonString(objectOption, "count"));
                            mFilterOption.add(modelFilterOption);
                        }
                        modelFilterBy.setFilterOptions(mFilterOption);
                    }
                    mFilterBy.add(modelFilterBy);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mFilterBy;
    }

// ******************************************* SET PARSE WISHLIST RESPONSE ********************************************************* 

    public Object parseWishlistResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even after a JSONException, with only what was parsed before it.
        ModelWishList modelWishlist = new ModelWishList();
        try {
            JSONObject jsonObject = new JSONObject(response);

            String message = getJsonString(jsonObject, "message");

            boolean status = false;
            // status may be a JSON boolean, read directly, or text, which counts as true for
            // "success" or "true" in any letter case. A missing status stays false.
            if (jsonObject.has("status")) {
                if (jsonObject.get("status") instanceof Boolean) {
                    status = getJsonBoolean(jsonObject, "status");
                } else {
                    String statusStr = getJsonString(jsonObject, "status");
                    status = statusStr.equalsIgnoreCase("success") || statusStr.equalsIgnoreCase("true");
                }
            }

            if (!jsonObject.isNull("wishlistCollection")) {
                JSONArray array = jsonObject.getJSONArray("wishlistCollection");
                ArrayList<ModelWishListItem> modelWishlistItemList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    ModelWishListItem modelWishlistItem = new ModelWishListItem();
                    JSONObject item = array.getJSONObject(i);
                    modelWishlistItem.setWishListItemId(getJsonString(item, "wishlist_item_id"));
                    modelWishlistItem.setWishListId(getJsonString(item, "wishlist_id"));
                    // productId is read first, and product_id overrides it when the key exists, so
                    // product_id wins when both are sent.
                    modelWishlistItem.setProductId(getJsonString(item, "productId"));
                    if (item.has("product_id")) {
                        modelWishlistItem.setProductId(getJsonString(item, "product_id"));
                    }
                    modelWishlistItem.setStoreId(getJsonString(item, "store_id"));
                    modelWishlistItem.setAddedAt(getJsonString(item, "added_at"));
                    modelWishlistItem.setDescription(getJsonString(item, "description"));
                    modelWishlistItem.setQty(getJsonString(item, "qty"));

                    if (!item.isNull("product_detail")) {
                        JSONObject productDetailObject = item.getJSONObject("product_detail");
                        ModelProducts modelProduct = new ModelProducts();
                        modelProduct.setId(getJsonString(productDetailObject, "id"));
                        modelProduct.setWarrantyPeriod(getJsonString(productDetailObject, "warranty_value"));
                        modelProduct.setWarrantyPeriodKey(getJsonString(productDetailObject, "warranty_key"));
                        modelProduct.setSku(getJsonString(productDetailObject, "sku"));
                        modelProduct.setName(getJsonString(productDetailObject, "name"));
                        modelProduct.setStatus(getJsonString(productDetailObject, "status"));
                        modelProduct.setQty(getJsonString(productDetailObject, "qty"));
                        modelProduct.setInStock(getJsonString(productDetailObject, "in_stock"));
                        modelProduct.setPrice(getJsonString(productDetailObject, "price"));
                        modelProduct.setSpecialPrice(getJsonString(productDetailObject, "special_price"));
                        modelProduct.setImage(getJsonString(productDetailObject, "image"));
                        modelProduct.setType(getJsonString(productDetailObject, "type"));
                        modelProduct.setHasCustomOptions(getJsonBoolean(productDetailObject, "has_custom_option"));
                        modelProduct.setReviewCount(getJsonString(productDetailObject, "review_count"));
                        // rating_summary is preferred. average_rating is used only when
                        // rating_summary is absent, and with neither key the rating stays unset.
                        if (productDetailObject.has("rating_summary")) {
                            modelProduct.setAvgRating(getJsonString(productDetailObject, "rating_summary"));
                        } else if (productDetailObject.has("average_rating")) {
                            modelProduct.setAvgRating(getJsonString(productDetailObject, "average_rating"));
                        }
                        modelProduct.setByiUrlId(getJsonString(productDetailObject, "byi_url_id"));
                        modelProduct.setByiUrl(getJsonString(productDetailObject, "byi_url"));
                        // getJsonInt accepts numbers or numeric text, dropping fractions, and
                        // gives 0 when the key is absent. So 12.7 gives "12" and a missing
                        // discount gives "0".
                        modelProduct.setDiscount(String.valueOf(getJsonInt(productDetailObject,"save_discount")));
                        modelWishlistItem.setProductDetail(modelProduct);
                    }
                    modelWishlistItemList.add(modelWishlistItem);
                }
                modelWishlist.setWishListItems(modelWishlistItemList);
            }
            // Status and message are set only after the item loop, so a JSONException in any item
            // leaves them at their defaults.
            modelWishlist.setStatus(status);
            modelWishlist.setMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelWishlist;
    }

// ******************************************* SET PARSE SHOPPING CART ********************************************************* 

    public Object parseShoppingCart(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        ModelCart modelCart = new ModelCart();
        try {
            JSONObject jsonObject = new JSONObject(response);

            modelCart.setQuoteId(getJsonString(jsonObject, "quote_id"));

            if (!jsonObject.isNull("totals")) {
                JSONObject totals = jsonObject.getJSONObject("totals");
                // The totals go through getJsonCurrency, so each comes back with the current
                // store's sign. A missing total reads as the sign plus "0.00".
                modelCart.setSubTotal(getJsonCurrency(totals, "subtotal"));
                modelCart.setTax(getJsonCurrency(totals, "tax"));
                modelCart.setShippingCharge(getJsonCurrency(totals, "shipping"));
                modelCart.setDiscount(getJsonCurrency(totals, "discount"));
                modelCart.setGrandTotal(getJsonCurrency(totals, "grand_total"));
            }

            // The base grand total and currency code are copied as raw text, without a currency
            // sign, and only when present.
            if (has(jsonObject, "base_grand_total")) {
                modelCart.setBaseGrandTotal(getJsonString(jsonObject, "base_grand_total"));
            }

            if (has(jsonObject, "base_currency_code")) {
                modelCart.setBaseCurrencyCode(getJsonString(jsonObject, "base_currency_code"));
            }

            // Success is true only for the text "success" in any letter case; a JSON true does not
            // count.
            modelCart.setSuccess(getJsonString(jsonObject, "status").equalsIgnoreCase("success"));
            modelCart.setMessage(getJsonString(jsonObject, "message"));
            // cart_count, max_qty and min_qty are read as integers, 0 when absent. Non-numeric
            // text throws and stops parsing at that point.
            modelCart.setCartCount(getJsonInt(jsonObject, "cart_count"));
            modelCart.setCouponCode(getJsonString(jsonObject, "coupon_code"));
            modelCart.setPaymentUrl(getJsonString(jsonObject, "payment_url_android"));
            modelCart.setMaxQty(getJsonInt(jsonObject, "max_qty"));
            modelCart.setMinQty(getJsonInt(jsonObject, "min_qty"));
            modelCart.setQtyRestriction(getJsonString(jsonObject, "qty_restriction"));

            // items is an object keyed by cart item id. Each key becomes the item's id, and its
            // value must be an object.
            if (!jsonObject.isNull("items")) {
                JSONObject items = jsonObject.getJSONObject("items");

                JSONArray itemsKey = items.names();
                ArrayList<ModelCartItem> modelCartItems = new ArrayList<>();
                for (int i = 0; i < itemsKey.length(); i++) {
                    String key = itemsKey.getString(i);
                    // An empty key has no item id to use and is skipped.
                    if (isNullOrEmpty(key)) continue;
                    ModelCartItem modelCartItem = new ModelCartItem();
                    JSONObject item = items.getJSONObject(key);
                    modelCartItem.setItemId(key);
                    // product_id overrides productId when present, as in the wishlist parser.
                    modelCartItem.setProductId(getJsonString(item, "productId"));
                    if (item.has("product_id")) {
                        modelCartItem.setProductId(getJsonString(item, "product_id"));
                    }
                    modelCartItem.setName(getJsonString(item, "name"));
                    modelCartItem.setPrice(getJsonString(item, "price"));
                    modelCartItem.setRowTotal(getJsonString(item, "row_total"));
                    modelCartItem.setImage(getJsonString(item, "pimg"));
                    modelCartItem.setQty(getJsonInt(item, "qty"));
                    // The selected quantity starts as the text of the parsed quantity; for example
                    // qty 3 gives "3".
                    modelCartItem.setSelectedQty(String.valueOf(modelCartItem.getQty()));
                    modelCartItem.setDiscount(getJsonString(item, "disAmount"));
                    modelCartItem.setOptions(getJsonString(item, "options"));
                    modelCartItem.setWarrantyDetails(getJsonString(item, "warranty_details"));
                    modelCartItem.setLinks(getJsonString(item, "links"));
                    modelCartItem.setMessage(getJsonString(item, "message"));
                    modelCartItem.setType(getJsonString(item, "type"));
                    modelCartItem.setWishListed(getJsonBoolean(item, "is_wishlist"));
                    modelCartItems.add(modelCartItem);
                }
                modelCart.setCartItems(modelCartItems);
            }
            // The virtual-only flag is true only for the exact text "1".
            modelCart.setOnlyVirtualProduct(getJsonString(jsonObject, "is_contain_virtual_product").equals("1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The cart is published globally even after a JSONException, so Constants.sCart can hold a
        // partly filled cart. Only the two early returns skip this assignment.
        Constants.sCart = modelCart;
        return modelCart;
    }

// ******************************************* SET PARSE SUCCESS ZIPCODE RESPONSE ********************************************************* 

    public Object parseSuccessZipcodeResponse(String response) {

        // No empty-body or enable check. The model is returned even when parsing fails, with only
        // the fields read before the failure.
        ModelZipcode modelZipcode = new ModelZipcode();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // status must be a boolean or true/false text. Anything else throws, leaving every
            // field unset.
            modelZipcode.setStatus(getJsonBoolean(jsonObject, "status"));
            modelZipcode.setMessage(getJsonString(jsonObject, "message"));
            modelZipcode.setAvailable(getJsonString(jsonObject, "available"));
            modelZipcode.setEstimatedTime(getJsonString(jsonObject, "estimated_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelZipcode;
    }

// ******************************************* SET PARSE PAYPAL PAYMENT RESPONSE ********************************************************* 

    public ModelPaypal parsePayPalPaymentResponse(String response) {

        // Returns a model in every case that reaches the catch. The client and response
        // sub-objects are each optional, and their fields stay unset when absent.
        ModelPaypal modelPaypal = new ModelPaypal();
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (has(jsonObject, "client")) {
                JSONObject object = jsonObject.getJSONObject("client");
                modelPaypal.setEnvironment(getJsonString(object, "environment"));
                modelPaypal.setPlatfrom(getJsonString(object, "platform"));
            }

            if (has(jsonObject, "response")) {
                JSONObject object = jsonObject.getJSONObject("response");
                modelPaypal.setCreatedTime(getJsonString(object, "create_time"));
                modelPaypal.setId(getJsonString(object, "id"));
                modelPaypal.setIntent(getJsonString(object, "intent"));
                modelPaypal.setState(getJsonString(object, "state"));
                modelPaypal.setOrderId(getJsonString(object, "order_id"));
            }

            modelPaypal.setResponseType(getJsonString(jsonObject, "response_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelPaypal;
    }

// ******************************************* SET PARSE ADDRESS RESPONSE ********************************************************* 

    public Object parseAddressResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        ModelAddress modelAddress = new ModelAddress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("firstname")) {
                // The first and last names are joined with a space into the first-name field.
                String name = getJsonString(jsonObject, "firstname") + " " + getJsonString(jsonObject, "lastname");
                modelAddress.setFirstName(name);
            }
            // street must be an array when present. Each element's text is handed to setStreet in
            // array order.
            if (jsonObject.has("street")) {
                JSONArray streetArray = jsonObject.getJSONArray("street");
                for (int i = 0; i < streetArray.length(); i++) {
                    modelAddress.setStreet(String.valueOf(streetArray.get(i)));
                }
            }
            // The other fields use getJsonString, so absent ones become "".
            modelAddress.setTelephone(getJsonString(jsonObject, "telephone"));
            modelAddress.setCity(getJsonString(jsonObject, "city"));
            modelAddress.setRegion(getJsonString(jsonObject, "region"));
            modelAddress.setCountry(getJsonString(jsonObject, "country"));
            modelAddress.setPostalCode(getJsonString(jsonObject, "postcode"));
            return modelAddress;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE ADDRESSES ********************************************************* 

    public Object parseAddresses(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even when parsing fails part way. The basic details and the address list are
        // each optional.
        ModelAddressDetail modelAddressDetail = new ModelAddressDetail();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("basic_details")) {
                ModelBasicDetail modelBasicDetail = new ModelBasicDetail();
                JSONObject basicDetail = jsonObject.getJSONObject("basic_details");
                modelBasicDetail.setEntityId(getJsonString(basicDetail, "entity_id"));
                modelBasicDetail.setFirstName(getJsonString(basicDetail, "firstname"));
                modelBasicDetail.setLastName(getJsonString(basicDetail, "lastname"));
                modelBasicDetail.setEmailId(getJsonString(basicDetail, "email"));
                modelAddressDetail.setBasicDetail(modelBasicDetail);
            }

            if (!jsonObject.isNull("address_list")) {
                JSONArray addressList = jsonObject.getJSONArray("address_list");
                ArrayList<ModelAddress> modelAddresses = new ArrayList<>();
                for (int i = 0; i < addressList.length(); i++) {
                    ModelAddress modelAddress = new ModelAddress();
                    JSONObject address = (JSONObject) addressList.get(i);
                    modelAddress.setAddressId(getJsonString(address, "address_id"));
                    modelAddress.setFirstName(getJsonString(address, "firstname"));
                    modelAddress.setLastName(getJsonString(address, "lastname"));
                    modelAddress.setStreet(getJsonString(address, "street"));
                    modelAddress.setCity(getJsonString(address, "city"));
                    modelAddress.setRegionId(getJsonString(address, "region_id"));
                    modelAddress.setRegion(getJsonString(address, "region"));
                    modelAddress.setPostalCode(getJsonString(address, "postcode"));
                    modelAddress.setCountry(getJsonString(address, "country"));
                    modelAddress.setCountryId(getJsonString(address, "country_id"));
                    modelAddress.setTelephone(getJsonString(address, "telephone"));
                    // The types are read with getJsonInt, so missing values become 0 instead of
                    // throwing as parseInt does in parseAddressListResponse.
                    modelAddress.setBillingType(getJsonInt(address, "billing_type"));
                    modelAddress.setShippingType(getJsonInt(address, "shipping_type"));
                    modelAddresses.add(modelAddress);
                }
                modelAddressDetail.setAddresses(modelAddresses);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelAddressDetail;
    }

// ******************************************* SET PARSE ORDERS ********************************************************* 

    public Object parseOrders(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even after a JSONException, with no order list attached if the loop did not
        // finish.
        ModelOrder modelOrder = new ModelOrder();
        try {
            ArrayList<ModelOrder.Order> listOrder = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("orderlistdata")) {
                JSONArray array = jsonObject.getJSONArray("orderlistdata");
                for (int i = 0; i < array.length(); i++) {
                    ModelOrder.Order order = new ModelOrder().getOrderInstance();
                    JSONObject object = array.getJSONObject(i);
                    order.setOrderName(getJsonString(object, "order_name"));
                    order.setEntityId(getJsonString(object, "entity_id"));
                    order.setIncrementId(getJsonString(object, "increment_id"));
                    order.setStoreId(getJsonString(object, "store_id"));
                    order.setCustName(getJsonString(object, "customer_name"));
                    order.setStatus(getJsonString(object, "status"));
                    order.setOrderDate(getJsonString(object, "order_date"));
                    order.setGrandTotal(getJsonString(object, "grand_total"));
                    order.setQty(getJsonString(object, "toal_qty"));
                    order.setTrackingUrl(getJsonString(object, "tracking_url"));
                    // Image URLs are copied into a plain String array in server order; orders
                    // without the key get no images set.
                    if (!object.isNull("product_images")) {
                        JSONArray arrayProductImages = object.getJSONArray("product_images");
                        String[] productImages = new String[arrayProductImages.length()];
                        for (int j = 0; j < arrayProductImages.length(); j++) {
                            productImages[j] = arrayProductImages.getString(j);
                        }
                        order.setImages(productImages);
                    }
                    listOrder.add(order);
                }
                // Set only when orderlistdata is present and every order parsed.
                modelOrder.setOrder(listOrder);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelOrder;
    }

// ******************************************* SET PARSE ORDER DETAILS ********************************************************* 

    public Object parseOrderDetails(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        ModelOrderDetail modelOrderDetail = new ModelOrderDetail();
        try {

            JSONObject jsonObject = new JSONObject(response);

            // Here orderlistdata is an object, unlike the array of the same name that parseOrders
            // reads.
            if (!jsonObject.isNull("orderlistdata")) {

                JSONObject orderlistdata = jsonObject.getJSONObject("orderlistdata");

                if (!orderlistdata.isNull("basic_order_detail")) {
                    JSONObject basicOrderDetail = orderlistdata.getJSONObject("basic_order_detail");
                    modelOrderDetail.setEntityId(getJsonString(basicOrderDetail, "entity_id"));
                    modelOrderDetail.setIncrementId(getJsonString(basicOrderDetail, "increment_id"));
                    modelOrderDetail.setStatus(getJsonString(basicOrderDetail, "status"));
                    modelOrderDetail.setOrderDate(getJsonString(basicOrderDetail, "order_date"));
                    modelOrderDetail.setTotalQty(getJsonString(basicOrderDetail, "total_qty"));
                    modelOrderDetail.setGrandTotal(getJsonString(basicOrderDetail, "grand_total"));
                    modelOrderDetail.setSubTotal(getJsonString(basicOrderDetail, "sub_total"));
                    modelOrderDetail.setDiscount(getJsonString(basicOrderDetail, "discount"));
                    modelOrderDetail.setBaseTax(getJsonString(basicOrderDetail, "base_tax_amount"));
                    modelOrderDetail.setTrackingUrl(getJsonString(basicOrderDetail, "tracking_url"));
                }

                if (!orderlistdata.isNull("customer_detail")) {
                    JSONObject customerDetail = orderlistdata.getJSONObject("customer_detail");
                    modelOrderDetail.setCustId(getJsonString(customerDetail, "customer_id"));
                    modelOrderDetail.setCustName(getJsonString(customerDetail, "customer_name"));
                    modelOrderDetail.setCustEmail(getJsonString(customerDetail, "customer_email"));
                }

                // The raw JSON text of both addresses is kept for the comparison below. Each stays
                // "" when its address is missing.
                String billingAddress = "", shippingAddress = "";
                if (!orderlistdata.isNull("billing_address")) {
                    // billing_address must be an object when present. getJSONObject throws
                    // otherwise, and the remaining details stay unset.
                    billingAddress = orderlistdata.getString("billing_address");
                    JSONObject objBillingAddress = orderlistdata.getJSONObject("billing_address");
                    ModelAddress mBillingAddress = new ModelAddress();
                    mBillingAddress.setFirstName(getJsonString(objBillingAddress, "name"));
                    mBillingAddress.setStreet(getJsonString(objBillingAddress, "street"));
                    mBillingAddress.setCity(getJsonString(objBillingAddress, "city"));
                    mBillingAddress.setRegion(getJsonString(objBillingAddress, "region"));
                    mBillingAddress.setPostalCode(getJsonString(objBillingAddress, "postcode"));
                    mBillingAddress.setCountry(getJsonString(objBillingAddress, "country"));
                    mBillingAddress.setTelephone(getJsonString(objBillingAddress, "telephone"));
                    modelOrderDetail.setBillingAddress(mBillingAddress);
                }

                // An empty array "[]" counts as no shipping address, as does a missing or null
                // one.
                if (!orderlistdata.isNull("shipping_address") && !orderlistdata.get("shipping_address").toString().equals("[]")) {
                    shippingAddress = orderlistdata.getString("shipping_address");

                    JSONObject shippingAddrObject = orderlistdata.getJSONObject("shipping_address");
                    ModelAddress mShippingAddress = new ModelAddress();
                    mShippingAddress.setFirstName(getJsonString(shippingAddrObject, "name"));
                    mShippingAddress.setStreet(getJsonString(shippingAddrObject, "street"));
                    mShippingAddress.setCity(getJsonString(shippingAddrObject, "city"));
                    mShippingAddress.setRegion(getJsonString(shippingAddrObject, "region"));
                    mShippingAddress.setPostalCode(getJsonString(shippingAddrObject, "postcode"));
                    mShippingAddress.setCountry(getJsonString(shippingAddrObject, "country"));
                    mShippingAddress.setTelephone(getJsonString(shippingAddrObject, "telephone"));

                    modelOrderDetail.setShippingAddress(mShippingAddress);
                }

                // Sameness is decided by a case-insensitive comparison of the two raw JSON texts.
                // Example: when both addresses are missing, "" equals "" and they count as the
                // same; a billing address with no shipping address gives false.
                modelOrderDetail.setBillingShippingSame(billingAddress.equalsIgnoreCase(shippingAddress));

                if (!orderlistdata.isNull("payment_info")) {
                    JSONObject paymentInfo = orderlistdata.getJSONObject("payment_info");
                    modelOrderDetail.setPaymentMethod(getJsonString(paymentInfo, "payment_method"));
                }

                if (!orderlistdata.isNull("shipping_info")) {
                    JSONObject shippingInfo = orderlistdata.getJSONObject("shipping_info");
                    modelOrderDetail.setShippingMethod(getJsonString(shippingInfo, "shipping_method"));
                    modelOrderDetail.setShippingCharge(getJsonString(shippingInfo, "shipping_charge"));
                }

                if (!orderlistdata.isNull("product_detail")) {
                    JSONArray productDetail = orderlistdata.getJSONArray("product_detail");
                    ArrayList<ModelOrderDetail.Product> listProduct = new ArrayList<>();
                    for (int i = 0; i < productDetail.length(); i++) {
                        JSONObject objectProduct = productDetail.getJSONObject(i);
                        ModelOrderDetail.Product objProduct = modelOrderDetail.getProductInstance();
                        // product_id overrides productId when present, as in the cart and wishlist
                        // parsers.
                        objProduct.setId(getJsonString(objectProduct, "productId"));
                        if (objectProduct.has("product_id")) {
                            objProduct.setId(getJsonString(objectProduct, "product_id"));
                        }
                        objProduct.setName(getJsonString(objectProduct, "name"));
                        objProduct.setSku(getJsonString(objectProduct, "sku"));
                        objProduct.setUnitPrice(getJsonString(objectProduct, "unit_price"));
                        objProduct.setQty(getJsonString(objectProduct, "ordered_qty"));
                        objProduct.setRowTotal(getJsonString(objectProduct, "row_total"));
                        objProduct.setOptions(getJsonString(objectProduct, "options"));
                        objProduct.setImage(getJsonString(objectProduct, "image"));
                        objProduct.setAttributeInfo(getJsonString(objectProduct, "attribute_info"));
                        listProduct.add(objProduct);
                    }
                    modelOrderDetail.setProducts(listProduct);
                }

                // Each action flag must be a boolean or true/false text. A missing one gives
                // false, and any other value throws, leaving the later flags unset.
                modelOrderDetail.setInvoice(getJsonBoolean(orderlistdata, "is_invoice"));
                modelOrderDetail.setCancel(getJsonBoolean(orderlistdata, "is_cancel"));
                modelOrderDetail.setEmail(getJsonBoolean(orderlistdata, "is_email"));
                modelOrderDetail.setReorder(getJsonBoolean(orderlistdata, "is_reorder"));
                modelOrderDetail.setReturn(getJsonBoolean(orderlistdata, "is_return"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelOrderDetail;
    }

// ******************************************* SET PARSE RETURN DETAIL RESPONSE ********************************************************* 

    public Object parseReturnDetailResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even when parsing fails part way.
        ModelReturnDetails modelReturnDetails = new ModelReturnDetails();
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (!jsonObject.isNull("customer_address")) {
                JSONObject customer = jsonObject.getJSONObject("customer_address");
                ModelReturnAddress modelReturnAddress = new ModelReturnAddress();
                modelReturnAddress.setFirstName(getJsonString(customer, "firstname"));
                modelReturnAddress.setLastName(getJsonString(customer, "lastname"));
                modelReturnAddress.setTelephone(getJsonString(customer, "telephone"));
                modelReturnAddress.setStreet(getJsonString(customer, "street"));
                modelReturnAddress.setCity(getJsonString(customer, "city"));
                modelReturnAddress.setRegion(getJsonString(customer, "region"));
                modelReturnAddress.setPostalCode(getJsonString(customer, "postcode"));
                modelReturnAddress.setEmail(getJsonString(customer, "email"));
                modelReturnAddress.setEntityId(getJsonString(customer, "entity_id"));
                modelReturnAddress.setParentId(getJsonString(customer, "parent_id"));
                modelReturnAddress.setRegionId(getJsonString(customer, "region_id"));
                modelReturnAddress.setCountryId(getJsonString(customer, "country_id"));
                modelReturnAddress.setPrefix(getJsonString(customer, "prefix"));
                modelReturnAddress.setMiddleName(getJsonString(customer, "middlename"));
                modelReturnAddress.setSuffix(getJsonString(customer, "suffix"));
                modelReturnAddress.setCompany(getJsonString(customer, "company"));
                modelReturnAddress.setFax(getJsonString(customer, "fax"));
                modelReturnAddress.setCountry(getJsonString(customer, "country"));
                modelReturnDetails.setModelAddress(modelReturnAddress);
            }

            if (!jsonObject.isNull("terms_condition")) {
                // The terms URL is stored only when present, so it stays at the model's default
                // otherwise.
                modelReturnDetails.setTermsUrl(getJsonString(jsonObject, "terms_condition"));
            }

            if (!jsonObject.isNull("return_productdata")) {
                ArrayList<ModelReturnProducts> arrayList = new ArrayList<>();
                JSONArray array = jsonObject.getJSONArray("return_productdata");
                for (int i = 0; i < array.length(); i++) {
                    ArrayList<ModelReturnQuery> reasons = new ArrayList<>();
                    ArrayList<ModelReturnQuery> resolutions = new ArrayList<>();
                    ArrayList<ModelReturnQuery> conditions = new ArrayList<>();
                    ModelReturnProducts modelReturnProducts = new ModelReturnProducts();
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    modelReturnProducts.setId(getJsonString(jsonObject1, "product_id"));
                    modelReturnProducts.setName(getJsonString(jsonObject1, "name"));
                    modelReturnProducts.setSku(getJsonString(jsonObject1, "sku"));
                    modelReturnProducts.setImage(getJsonString(jsonObject1, "image"));
                    modelReturnProducts.setIgnore(getJsonBoolean(jsonObject1, "ignore"));
                    modelReturnProducts.setIgnoreMsg(getJsonString(jsonObject1, "ignore_message"));
                    modelReturnProducts.setItemId(getJsonString(jsonObject1, "item_id"));
                    // reason, resolution and condition must each be an array on every product. A
                    // missing one throws, which ends the loop and leaves the product list unset.
                    JSONArray array1 = jsonObject1.getJSONArray("reason");
                    for (int j = 0; j < array1.length(); j++) {
                        JSONObject jsonObject2 = array1.getJSONObject(j);
                        ModelReturnQuery modelReturnQuery = new ModelReturnQuery();
                        modelReturnQuery.setId(getJsonString(jsonObject2, "id"));
                        modelReturnQuery.setTitle(getJsonString(jsonObject2, "title"));
                        reasons.add(modelReturnQuery);
                    }
                    JSONArray array2 = jsonObject1.getJSONArray("resolution");
                    for (int k = 0; k < array2.length(); k++) {
                        JSONObject jsonObject2 = array2.getJSONObject(k);
                        ModelReturnQuery modelReturnQuery = new ModelReturnQuery();
                        modelReturnQuery.setId(getJsonString(jsonObject2, "id"));
                        modelReturnQuery.setTitle(getJsonString(jsonObject2, "title"));
                        resolutions.add(modelReturnQuery);
                    }
                    JSONArray array3 = jsonObject1.getJSONArray("condition");
                    for (int l = 0; l < array3.length(); l++) {
                        JSONObject jsonObject2 = array3.getJSONObject(l);
                        ModelReturnQuery modelReturnQuery = new ModelReturnQuery();
                        modelReturnQuery.setId(getJsonString(jsonObject2, "id"));
                        modelReturnQuery.setTitle(getJsonString(jsonObject2, "title"));
                        conditions.add(modelReturnQuery);
                    }
                    // All three lists are set even when empty, so every parsed product carries
                    // non-null reason, resolution and condition lists.
                    modelReturnProducts.setConditionsAl(conditions);
                    modelReturnProducts.setReasonsAl(reasons);
                    modelReturnProducts.setResolutionsAl(resolutions);
                    arrayList.add(modelReturnProducts);
                }
                modelReturnDetails.setProductsAl(arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelReturnDetails;
    }

// ******************************************* SET PARSE RE-ORDER RESPONSE ********************************************************* 

    public String parseReOrderResponse(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        try {
            // The body is a top-level array holding one result per product.
            JSONArray jsonArray = new JSONArray(response);
            String productIds = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String name = getJsonString(jsonObject, "name");
                String status = getJsonString(jsonObject, "status");
                // The names of products whose status is anything but "success" are appended with
                // no separator. Example: A with status "error", B with "success" and C with no
                // status give "AC".
                if (!name.isEmpty() && !status.equals("success")) {
                    productIds += name;
                }
            }
            return productIds;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that fails to parse gives "", while an empty body gives null from the check
        // above.
        return "";
    }

// ******************************************* SET PARSE REVIEWS ********************************************************* 

    public Object parseReviews(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        ModelReview modelReview = new ModelReview();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("reviewsCollection")) {
                JSONArray reviewList = jsonObject.getJSONArray("reviewsCollection");
                ArrayList<ModelReview.Review> reviews = new ArrayList<>();

                // setDataAvailable receives true only when next_page is missing or empty. The next
                // page text itself is stored only when present.
                modelReview.setDataAvailable(getJsonString(jsonObject, "next_page").isEmpty());
                if (!getJsonString(jsonObject, "next_page").isEmpty()) {
                    modelReview.setNextPage(getJsonString(jsonObject, "next_page"));
                }

                for (int i = 0; i < reviewList.length(); i++) {
                    JSONObject object = reviewList.getJSONObject(i);
                    // Each review comes from this model's own factory method, so reviews belong to
                    // the model being filled.
                    ModelReview.Review review = modelReview.getReviewInstance();

                    if (!object.isNull("review")) {
                        JSONObject reviewDetail = object.getJSONObject("review");
                        review.setReviewId(getJsonString(reviewDetail, "review_id"));
                        review.setCreatedAt(getJsonString(reviewDetail, "created_at"));
                        review.setTitle(getJsonString(reviewDetail, "title"));
                        review.setDetails(getJsonString(reviewDetail, "detail"));
                        review.setNickname(getJsonString(reviewDetail, "nickname"));
                    }

                    if (!object.isNull("rating_details")) {
                        JSONArray array = object.optJSONArray("rating_details");
                        ArrayList<ModelReview.Rating> ratings = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject rating = array.getJSONObject(j);
                            ModelReview.Rating modelRating = review.getRatingInstance();
                            modelRating.setRatingCode(getJsonString(rating, "rating_code"));
                            modelRating.setRatingValue(getJsonString(rating, "option_value"));
                            ratings.add(modelRating);
                        }
                        review.setRatings(ratings);
                    }
                    // The average rating is read with getJsonInt, so fractions are dropped, for
                    // example 4.5 gives 4, and a missing one gives 0.
                    review.setAvgRating(getJsonInt(object, "average_rating"));
                    reviews.add(review);
                }
                modelReview.setReviews(reviews);
                // Both the total and the star summaries are read only inside the reviewsCollection
                // branch, so a response without that key leaves them unset.
                modelReview.setTotalReview(getJsonInt(jsonObject, "totalReviews"));
                if (!jsonObject.isNull("star_wise_review")) {
                    JSONObject summaryObject = jsonObject.getJSONObject("star_wise_review");
                    ArrayList<ModelRatingSummary> summaries = new ArrayList<>();
                    // star_wise_review is read under the keys "1" to "5", giving five summaries in
                    // star order. A missing count becomes 0.
                    for (int i = 1; i <= 5; i++) {
                        ModelRatingSummary ratingSummary = new ModelRatingSummary();
                        ratingSummary.setStar(i);
                        ratingSummary.setCount(getJsonInt(summaryObject, i + ""));
                        summaries.add(ratingSummary);
                    }
                    modelReview.setRatingSummaries(summaries);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelReview;
    }

// ******************************************* SET PARSE RATING ATTRIBUTE ********************************************************* 

    public Object parseRatingAttribute(String response) {

        // There is no empty-body check, and the body is expected to be a JSON array.
        // isExtensionEnable cannot parse an array as an object, catches that, and returns true, so
        // arrays always reach the parsing below.
        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even when parsing fails, with no ratings set if the loop did not finish.
        ModelRating modelRating = new ModelRating();
        try {
            ArrayList<ModelRating.Rating> mSpinnerList = new ArrayList<>();
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                ModelRating.Rating rating = modelRating.getRatingInstance();
                JSONObject jsonObject = array.getJSONObject(i);
                rating.setRatingId(getJsonString(jsonObject, "rating_id"));
                rating.setRatingCode(getJsonString(jsonObject, "rating_code"));
                if (!jsonObject.isNull("rating_options")) {
                    ArrayList<ModelRating.Option> options = new ArrayList<>();
                    JSONArray arrayOptions = jsonObject.getJSONArray("rating_options");
                    for (int j = 0; j < arrayOptions.length(); j++) {
                        ModelRating.Option modelOption = rating.getOptionInstance();
                        JSONObject option = arrayOptions.getJSONObject(j);
                        modelOption.setOptionId(getJsonString(option, "option_id"));
                        modelOption.setOptionValue(getJsonString(option, "option_value"));
                        options.add(modelOption);
                    }
                    rating.setOptions(options);
                }
                mSpinnerList.add(rating);
            }
            modelRating.setRatings(mSpinnerList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelRating;
    }

// ******************************************* SET PARSE SHIPPING METHODS ********************************************************* 

    public Object parseShippingMethod(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        ModelShipping modelShipping = new ModelShipping();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("shippingMethods")) {
                JSONObject shippingMethods = jsonObject.getJSONObject("shippingMethods");
                modelShipping.setMessage(getJsonString(shippingMethods, "message"));

                // Every key other than message names a shipping method. Its object holds a label
                // and an optional values array of rates.
                JSONArray keys = shippingMethods.names();
                ArrayList<ModelShipping.ShippingMethod> methods = new ArrayList<>();
                for (int i = 0; i < keys.length(); i++) {
                    String key = keys.getString(i);
                    // "message" sits beside the method keys and is skipped, as its value is not a
                    // method object.
                    if (!shippingMethods.isNull(key) && !key.equals("message")) {
                        ModelShipping.ShippingMethod method = modelShipping.getShippingMethodInstance();
                        JSONObject object = shippingMethods.getJSONObject(key);
                        // The JSON key itself becomes the method code, for example a key
                        // "flatrate" gives code "flatrate".
                        method.setCode(key);
                        method.setName(getJsonString(object, "label"));
                        if (!object.isNull("values")) {
                            ArrayList<ModelShipping.MethodValue> values = new ArrayList<>();
                            JSONArray valuesArray = object.getJSONArray("values");
                            for (int j = 0; j < valuesArray.length(); j++) {
                                ModelShipping.MethodValue methodValue = method.getMethodValueInstance();
                                JSONObject value = valuesArray.getJSONObject(j);
                                methodValue.setValue(getJsonString(value, "value"));
                                methodValue.setLabel(getJsonString(value, "label"));
                                methodValue.setRate(getJsonString(value, "rate"));
                                values.add(methodValue);
                            }
                            method.setMethodValues(values);
                        }
                        methods.add(method);
                    }
                }
                modelShipping.setMethods(methods);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelShipping;
    }

// ******************************************* SET PARSE PRODUCT DETAILS ********************************************************* 

    public Object parseProductDetails(String response) {

        if (isNullOrEmpty(response)) {
            return null;
        }

        if (!isExtensionEnable(response)) {
            return false;
        }

        // Returned even after a JSONException, filled up to the failure point.
        ModelProductDetails productDetails = new ModelProductDetails();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("productdata")) {
                JSONArray array = jsonObject.getJSONArray("productdata");
                // setProduct is called once per element of productdata, in order.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject area = array.getJSONObject(i);
                    ModelProducts product = new ModelProducts();
                    product.setId(getJsonString(area, "id"));
                    product.setWarrantyPeriodKey(getJsonString(area, "warranty_key"));
                    product.setWarrantyPeriod(getJsonString(area, "warranty_value"));
                    product.setSku(getJsonString(area, "sku"));
                    product.setName(getJsonString(area, "name"));
                    product.setStatus(getJsonString(area, "status"));
                    product.setQty(getJsonString(area, "qty"));
                    product.setInStock(getJsonString(area, "in_stock"));
                    product.setSpecification(getJsonString(area, "additional_info"));
                    product.setPrice(getJsonString(area, "price"));
                    product.setSpecialPrice(getJsonString(area, "special_price"));
                    product.setImage(getJsonString(area, "image"));
                    product.setType(getJsonString(area, "type"));
                    product.setWishListed(getJsonBoolean(area, "is_wishlisted"));
                    product.setWishListItemId(getJsonString(area, "wishlist_item_id"));
                    product.setReviewCount(getJsonString(area, "review_count"));
                    // rating_summary is used when present; otherwise average_rating is read, and
                    // it becomes "" if also missing.
                    if (area.has("rating_summary")) {
                        product.setAvgRating(getJsonString(area, "rating_summary"));
                    } else {
                        product.setAvgRating(getJsonString(area, "average_rating"));
                    }
                    product.setShortDesc(getJsonString(area, "short_description"));
                    product.setDesc(getJsonString(area, "description"));
                    product.setProductUrl(getJsonString(area, "product_url"));
                    // The discount uses getJsonInt, so "0" results when save_discount is absent
                    // and fractions are dropped.
                    product.setDiscount(String.valueOf(getJsonInt(area,"save_discount")));

                    if (!area.isNull("all_images")) {
                        JSONArray otherImages = area.getJSONArray("all_images");
                        String[] images = new String[otherImages.length()];
                        for (int j = 0; j < otherImages.length(); j++) {
                            images[j] = otherImages.getString(j);
                        }
                        product.setImages(images);
                    }
                    product.setByiUrlId(getJsonString(area, "byi_url_id"));
                    product.setByiUrl(getJsonString(area, "byi_url"));
                    // is_codchecker must be a boolean or true/false text; other values throw and
                    // end the product parse.
                    product.setCodeChecker(getJsonBoolean(area, "is_codchecker"));
                    productDetails.setProduct(product);
                }
            }

            // Associated products carry only id, sku, name, image, status, qty and price; the
            // other product fields stay unset.
            if (!jsonObject.isNull("associated_products_list")) {
                JSONArray array = jsonObject.getJSONArray("associated_products_list");
                ArrayList<ModelProducts> products = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ModelProducts product = new ModelProducts();
                    product.setId(getJsonString(item, "id"));
                    product.setSku(getJsonString(item, "sku"));
                    product.setName(getJsonString(item, "name"));
                    product.setImage(getJsonString(item, "image"));
                    product.setStatus(getJsonString(item, "status"));
                    product.setQty(getJsonString(item, "qty"));
                    product.setPrice(getJsonString(item, "price"));
                    products.add(product);
                }
                productDetails.setAssociatedProducts(products);
            }

            if (!jsonObject.isNull("config_data")) {
                // getJsonString returns config_data as JSON text, which parseConfigData parses
                // again. An empty value gives an empty config.
                ModelConfig config = parseConfigData(getJsonString(jsonObject, "config_data"));
                productDetails.setConfig(config);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return productDetails;
    }

// ******************************************* SET PARSE NOTIFICATION OBJECT ********************************************************* 

    public ModelNotification getNotificationObject(String response) {

        // An empty body gives null, but a body that fails to parse still returns the notification
        // model with whatever was read.
        if (isNullOrEmpty(response)) {
            return null;
        }

        ModelNotification modelNotification = new ModelNotification();
        try {
            JSONObject jsonObject = new JSONObject(response);
            modelNotification.setMessage(getJsonString(jsonObject, "message"));
            modelNotification.setTitle(getJsonString(jsonObject, "title"));
            modelNotification.setType(getJsonString(jsonObject, "type"));
            modelNotification.setImageUrl(getJsonString(jsonObject, "imagefilename"));
            modelNotification.setContentURL(getJsonString(jsonObject, "url"));
            modelNotification.setCategoryId(getJsonString(jsonObject, "category_id"));
            modelNotification.setCategoryName(getJsonString(jsonObject, "category_name"));
            // product_id is preferred, and productId is the fallback; with neither key the product
            // id becomes "".
            if (jsonObject.has("product_id")) {
                modelNotification.setProductId(getJsonString(jsonObject, "product_id"));
            } else {
                modelNotification.setProductId(getJsonString(jsonObject, "productId"));
            }
            // The order id comes from entity_id.
            modelNotification.setOrderId(getJsonString(jsonObject, "entity_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelNotification;
    }

// ******************************************* SET PARSE CONFIGURATION ********************************************************* 

    private ModelConfig parseConfigData(String response) {

        // Returns an empty config for empty input, and otherwise whatever was filled before any
        // JSONException. That includes failures thrown by getAttributes and getCustomOptions.
        ModelConfig modelConfig = new ModelConfig();
        if (isNullOrEmpty(response)) return modelConfig;

        try {
            JSONObject jsonObject = new JSONObject(response);

            // status is read as an int, 0 when absent. type decides below whether downloadable
            // links are read.
            int status = getJsonInt(jsonObject, "status");
            String type = getJsonString(jsonObject, "type");
            modelConfig.setStatus(status);
            modelConfig.setType(type);

            if (!jsonObject.isNull("config")) {
                // config is either an array of grouped products or an object describing attributes
                // and options.
                if (jsonObject.get("config") instanceof JSONArray) {
                    ArrayList<ModelProducts> products = new ArrayList<>();
                    JSONArray productsArray = jsonObject.getJSONArray("config");
                    for (int i = 0; i < productsArray.length(); i++) {
                        ModelProducts product = new ModelProducts();
                        JSONObject object = productsArray.getJSONObject(i);
                        product.setName(getJsonString(object, "name"));
                        // Grouped prices go through getJsonCurrency, so they carry the current
                        // store's sign, and a missing price shows as sign plus "0.00".
                        product.setPrice(getJsonCurrency(object, "price"));
                        product.setInStock(getJsonString(object, "is_in_stock"));
                        product.setId(getJsonString(object, "product_id"));
                        products.add(product);
                    }
                    modelConfig.setGroupProducts(products);
                } else {
                    JSONObject object = jsonObject.getJSONObject("config");

                    // Set Config Keys
                    if (!object.isNull("attribute_keys")) {
                        // Keys must be stored before getAttributes runs, because it loops over
                        // modelConfig.getAttributeKeys() to choose and order the attributes.
                        JSONArray attributeKeysArray = object.getJSONArray("attribute_keys");
                        String[] attributeKeys = new String[attributeKeysArray.length()];
                        for (int i = 0; i < attributeKeysArray.length(); i++) {
                            attributeKeys[i] = attributeKeysArray.getString(i);
                        }
                        modelConfig.setAttributeKeys(attributeKeys);
                    }

                    // Set Index
                    if (!object.isNull("index")) {
                        // getString returns the JSON text of a nested object, so index and images
                        // are kept as raw JSON strings for later parsing.
                        modelConfig.setIndex(object.getString("index"));
                    }

                    // Set Color Image URL
                    if (!object.isNull("images")) {
                        modelConfig.setColorImageURL(object.getString("images"));
                    }

                    // Set Attribute
                    modelConfig.setAttributes(getAttributes(modelConfig, response));
                }

                // Custom Options
                modelConfig.setCustomOptions(getCustomOptions(response));
            }

            // Links
            if (type.equals("downloadable") && !jsonObject.isNull("links")) {
                // Links are read only for type "downloadable". links_purchased_separately must be
                // the exact text "1" to make them purchasable.
                JSONObject linkObject = jsonObject.getJSONObject("links");
                ModelConfig.ModelLinks links = modelConfig.getModelLinksInstance();
                links.setTitle(getJsonString(linkObject, "title"));
                links.setPurchasable(getJsonString(linkObject, "links_purchased_separately").equals("1"));
                if (!linkObject.isNull("link_details")) {
                    ArrayList<ModelConfig.ModelLinkOptions> listLinkOptions = new ArrayList<>();
                    JSONArray linkOptionArray = linkObject.getJSONArray("link_details");
                    for (int i = 0; i < linkOptionArray.length(); i++) {
                        ModelConfig.ModelLinkOptions linkOptions = links.getModelLinkOptionsInstance();
                        JSONObject linkOption = linkOptionArray.getJSONObject(i);
                        linkOptions.setId(getJsonString(linkOption, "id"));
                        linkOptions.setTitle(getJsonString(linkOption, "store_title"));
                        linkOptions.setPrice(getJsonString(linkOption, "price"));
                        linkOptions.setSample(getJsonString(linkOption, "sample"));
                        listLinkOptions.add(linkOptions);
                    }
                    links.setModelLinkOptions(listLinkOptions);
                }
                modelConfig.setModelLinks(links);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modelConfig;
    }

    /**
     * Parses the whole response again, then walks the attributes in the order of the stored
     * attribute keys, skipping keys that have no entry. Each option records its attribute's id as
     * parent id and copies its products array as strings.
     */
    private ArrayList<ModelConfig.Attribute> getAttributes(ModelConfig modelConfig, String response) throws JSONException {
        ArrayList<ModelConfig.Attribute> listAttribute = new ArrayList<>();

        JSONObject configObject = new JSONObject(response);
        JSONObject config = configObject.getJSONObject("config");
        if (!config.isNull("attributes")) {
            JSONObject attributeObjects = config.getJSONObject("attributes");
            String[] attributeKeys = modelConfig.getAttributeKeys();
            for (String key : attributeKeys) {
                // Keys with no attribute object are skipped, so the result can be shorter than the
                // key list.
                if (!attributeObjects.isNull(key)) {
                    ModelConfig.Attribute modelConfigAttribute = modelConfig.getAttributeInstance();
                    JSONObject attributeObject = attributeObjects.getJSONObject(key);
                    String attID = getJsonString(attributeObject, "id");
                    modelConfigAttribute.setId(attID);
                    modelConfigAttribute.setCode(getJsonString(attributeObject, "code"));
                    modelConfigAttribute.setLabel(getJsonString(attributeObject, "label"));
                    if (!attributeObject.isNull("options")) {
                        ArrayList<ModelConfig.Option> listOptions = new ArrayList<>();
                        JSONArray options = attributeObject.getJSONArray("options");
                        for (int i = 0; i < options.length(); i++) {
                            ModelConfig.Option option = modelConfigAttribute.getOptionInstance();
                            JSONObject optionObject = options.getJSONObject(i);
                            option.setId(getJsonString(optionObject, "id"));
                            option.setParentId(attID);
                            option.setLabel(getJsonString(optionObject, "label"));
                            option.setPrice(getJsonString(optionObject, "price"));
                            option.setOldPrice(getJsonString(optionObject, "oldPrice"));
                            option.setOptionImage(getJsonString(optionObject, "image"));
                            if (!optionObject.isNull("products")) {
                                JSONArray productArray = optionObject.getJSONArray("products");
                                String[] products = new String[productArray.length()];
                                for (int j = 0; j < productArray.length(); j++) {
                                    products[j] = productArray.getString(j);
                                }
                                option.setProducts(products);
                            }
                            listOptions.add(option);
                        }
                        modelConfigAttribute.setOptions(listOptions);
                    }
                    listAttribute.add(modelConfigAttribute);
                }
            }
        }
        return listAttribute;
    }

    /**
     * Parses the response again and returns an empty list unless config is an object. Options come
     * either from config.custom_option, each with a config_option array, or from every key of
     * config itself, each with an attributes array. The second form applies only when config has
     * neither custom_option nor attributes but has at least one key.
     */
    private ArrayList<ModelConfig.CustomOption> getCustomOptions(String response) throws JSONException {
        ArrayList<ModelConfig.CustomOption> listCustomOption = new ArrayList<>();

        JSONObject jsonObjectConfig = new JSONObject(response);
        if (jsonObjectConfig.get("config") instanceof JSONObject) {
            JSONObject config = jsonObjectConfig.getJSONObject("config");

            JSONArray keys;
            boolean isOption = false;
            // isOption records which form was found, which decides whether each option's values
            // come from config_option or from attributes.
            if (!config.isNull("custom_option")) {
                config = config.getJSONObject("custom_option");
                isOption = false;
                keys = config.names();
            } else if (config.isNull("custom_option") &&
                    config.isNull("attributes") &&
                    config.names().length() > 0) {
                keys = config.names();
                isOption = true;
            } else {
                return listCustomOption;
            }
            for (int i = 0; i < keys.length(); i++) {
                String key = keys.getString(i);
                // Null entries are skipped. Non-null ones must be objects, or getJSONObject throws
                // up to parseConfigData.
                if (!config.isNull(key)) {
                    ModelConfig.CustomOption customOption = new ModelConfig().getCustomOptionInstance();
                    JSONObject jsonObject = config.getJSONObject(key);
                    // The JSON key becomes the option id.
                    customOption.setOptionId(key);
                    customOption.setTitle(getJsonString(jsonObject, "title"));
                    customOption.setType(getJsonString(jsonObject, "type"));
                    customOption.setIsRequired(getJsonString(jsonObject, "is_required"));
                    customOption.setOrder(getJsonString(jsonObject, "order"));

                    // Starts empty, so an option without a values array still gets an empty list.
                    JSONArray array = new JSONArray();
                    if (!isOption) {
                        if (!jsonObject.isNull("config_option")) {
                            array = jsonObject.getJSONArray("config_option");
                        }
                    } else {
                        if (!jsonObject.isNull("attributes")) {
                            array = jsonObject.getJSONArray("attributes");
                        }
                    }
                    ArrayList<ModelConfig.ConfigOption> listConfigOptionArray = new ArrayList<>();
                    for (int j = 0; j < array.length(); j++) {
                        ModelConfig.ConfigOption configOption = customOption.getConfigOptionInstance();
                        JSONObject jsonConfigOption = array.getJSONObject(j);
                        configOption.setOptionTypeId(getJsonString(jsonConfigOption, "option_type_id"));
                        configOption.setOptionId(getJsonString(jsonConfigOption, "option_id"));
                        configOption.setSku(getJsonString(jsonConfigOption, "sku"));
                        configOption.setDefaultTitle(getJsonString(jsonConfigOption, "default_title"));
                        configOption.setTitle(getJsonString(jsonConfigOption, "title"));
                        configOption.setDefaultPrice(getJsonString(jsonConfigOption, "default_price"));
                        configOption.setPrice(getJsonString(jsonConfigOption, "price"));
                        configOption.setPriceType(getJsonString(jsonConfigOption, "default_price_type"));
                        configOption.setType(getJsonString(jsonConfigOption, "type"));
                        listConfigOptionArray.add(configOption);
                    }
                    customOption.setConfigOptions(listConfigOptionArray);
                    listCustomOption.add(customOption);
                }
            }
        }
        return listCustomOption;
    }

// ******************************************* SET PARSE PAYMENT METHOD ********************************************************* 

    public ArrayList<ModelPaymentMethod> parsePaymentMethod(String response) {

        ArrayList<ModelPaymentMethod> arrayList = new ArrayList<>();
        if (isNullOrEmpty(response)) return arrayList;

        try {
            // A body containing this exact server message means no method applies, and it gives an
            // empty list without parsing.
            if (!response.contains("There is no payment available for this address")) {
                JSONArray array = new JSONArray(response);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ModelPaymentMethod modelPaymentMethod = new ModelPaymentMethod();
                        modelPaymentMethod.setPaymentCode(getJsonString(object, "code"));
                        modelPaymentMethod.setPaymentTitle(getJsonString(object, "title"));
                        // The raw html text is stored whatever its form, whether plain text or the
                        // JSON text of an object.
                        modelPaymentMethod.setPaymentHtml(getJsonString(object, "html"));
                        // html may be a plain string, in which case no card form is read.
                        if (!object.isNull("html") && !object.getString("html").isEmpty() &&
                                object.optJSONObject("html") != null &&
                                !object.getJSONObject("html").isNull("creditcard_form")) {
                            // Card types are read from the array under the key "Credit Card Type",
                            // spelled with spaces as the server sends it.
                            JSONObject creditCardForm = object.getJSONObject("html").getJSONObject("creditcard_form");
                            if (!creditCardForm.isNull("Credit Card Type")) {
                                JSONArray creditCards = creditCardForm.getJSONArray("Credit Card Type");
                                ArrayList<ModelPaymentMethod.PaymentCard> listPaymentCard = new ArrayList<>();
                                for (int j = 0; j < creditCards.length(); j++) {
                                    JSONObject creditCard = (JSONObject) creditCards.get(j);
                                    // A card without a value or a label is skipped, so the list
                                    // holds only complete pairs.
                                    if (!creditCard.isNull("value") && !creditCard.isNull("label")) {
                                        ModelPaymentMethod.PaymentCard paymentCard = modelPaymentMethod.getPaymentCardInstance();
                                        String value = getJsonString(creditCard, "value");
                                        paymentCard.setLabel(getJsonString(creditCard, "label"));
                                        paymentCard.setValue(value);
                                        listPaymentCard.add(paymentCard);
                                    }
                                }
                                modelPaymentMethod.setPaymentCards(listPaymentCard);
                            }
                            // The security code field is stored from the key "ccv" only when
                            // present.
                            if (!creditCardForm.isNull("ccv")) {
                                modelPaymentMethod.setCvv(getJsonString(creditCardForm, "ccv"));
                            }
                        }
                        arrayList.add(modelPaymentMethod);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

// ******************************************* SET PARSE COUNTRY LIST ********************************************************* 

    public ArrayList<ModelCountry> parseCountryList(String response) {

        ArrayList<ModelCountry> arrayList = new ArrayList<>();
        // An empty or "[]" body gives an empty list, not null, unlike most parsers here.
        if (isNullOrEmpty(response)) return arrayList;

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("countries")) {
                JSONArray countries = jsonObject.getJSONArray("countries");
                for (int i = 0; i < countries.length(); i++) {
                    ModelCountry country = new ModelCountry();
                    JSONObject item = countries.getJSONObject(i);
                    country.setId(getJsonString(item, "value"));
                    country.setName(getJsonString(item, "label"));
                    // Entries whose value is empty or missing are left out, so every listed
                    // country has an id.
                    if (!country.getId().isEmpty()) arrayList.add(country);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

// ******************************************* SET PARSE REGION LIST RESPONSE ********************************************************* 

    public ArrayList<ModelRegion> parseRegionList(String response) {
        ArrayList<ModelRegion> arrayList = new ArrayList<>();
        // An empty body gives an empty list, and a parse failure keeps the regions read before it.
        if (isNullOrEmpty(response)) return arrayList;

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("regions")) {
                JSONArray countries = jsonObject.getJSONArray("regions");
                for (int i = 0; i < countries.length(); i++) {
                    ModelRegion region = new ModelRegion();
                    JSONObject item = countries.getJSONObject(i);
                    region.setRegionId(getJsonString(item, "region_id"));
                    region.setCountryId(getJsonString(item, "country_id"));
                    region.setCode(getJsonString(item, "code"));
                    region.setName(getJsonString(item, "name"));
                    arrayList.add(region);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }


    /**
     * Reads banner-style blocks. id names the key holding each block's own id, which differs per
     * caller: bannerslider_id, offerslider_id or magemobcart_id. Elements must be objects; status
     * is an int and is_showing a boolean.
     */
    private ArrayList<ModelCategoryBlock> parserCategoryBlocks(JSONArray array, String id) throws JSONException {
        ArrayList<ModelCategoryBlock> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = (JSONObject) array.get(i);
            ModelCategoryBlock modelCategoryBlock = new ModelCategoryBlock();
            modelCategoryBlock.setId(getJsonString(object, id));
            modelCategoryBlock.setTitle(getJsonString(object, "title"));
            modelCategoryBlock.setImgName(getJsonString(object, "filename"));
            modelCategoryBlock.setImgPath(getJsonString(object, "filepath"));
            modelCategoryBlock.setType(getJsonString(object, "type"));
            modelCategoryBlock.setCategoryId(getJsonString(object, "category"));
            modelCategoryBlock.setProductId(getJsonString(object, "product_id"));
            modelCategoryBlock.setUrl(getJsonString(object, "url"));
            modelCategoryBlock.setStatus(getJsonInt(object, "status"));
            modelCategoryBlock.setShowing(getJsonBoolean(object, "is_showing"));
            arrayList.add(modelCategoryBlock);
        }
        return arrayList;
    }

// ******************************************* SET PARSE NOTIFICATION RESPONSE ********************************************************* 

    public Object parseNotificationResponse(String response) {
        // No empty-body check. The list is returned even if parsing stops early, holding the items
        // read so far.
        ArrayList<ModelNotification> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("items")) {
                JSONArray array = jsonObject.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    ModelNotification notification = new ModelNotification();
                    JSONObject item = array.getJSONObject(i);
                    notification.setId(getJsonString(item, "notification_history_id"));
                    notification.setType(getJsonString(item, "type"));
                    notification.setOrderId(getJsonString(item, "order_id"));
                    notification.setIncrementId(getJsonString(item, "order_increment_id"));
                    notification.setArrivalDate(getJsonString(item, "created_at"));
                    notification.setMessage(getJsonString(item, "message"));
                    // Order notifications take "#" plus the increment id as their title, so
                    // increment 100000123 gives "#100000123". Other types use the title field.
                    notification.setTitle(notification.getType().equalsIgnoreCase("order") ? "#" + notification.getIncrementId()
                            : getJsonString(item, "title"));
                    // Read state is true only for the exact text "1".
                    notification.setRead(getJsonString(item, "is_read").equals("1"));
                    notification.setOfferId(getJsonString(item, "offer_id"));
                    notification.setImageUrl(getJsonString(item, "filepath"));
                    notification.setContentURL(getJsonString(item, "url"));
                    notification.setCategoryId(getJsonString(item, "category_id"));
                    notification.setCategoryName(getJsonString(item, "category_name"));
                    notification.setProductId(getJsonString(item, "product_id"));
                    arrayList.add(notification);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Public, so other code can map a product array; used here for the dashboard collections and
     * product lists. Each element must be an object. has_options is true only for "1",
     * is_wishlisted is a boolean, and the discount is the text of an int, "0" when missing.
     */
    public ArrayList<ModelProducts> parserDashboardProducts(JSONArray array) throws JSONException {
        ArrayList<ModelProducts> arrayList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = (JSONObject) array.get(i);
            ModelProducts modelProducts = new ModelProducts();
            modelProducts.setId(getJsonString(object, "id"));
            modelProducts.setSku(getJsonString(object, "sku"));
            modelProducts.setName(getJsonString(object, "name"));
            modelProducts.setStatus(getJsonString(object, "status"));
            modelProducts.setWarrantyPeriodKey(getJsonString(object, "warranty_key"));
            modelProducts.setWarrantyPeriod(getJsonString(object, "warranty_value"));
            modelProducts.setQty(getJsonString(object, "qty"));
            modelProducts.setInStock(getJsonString(object, "in_stock"));
            modelProducts.setPrice(getJsonString(object, "price"));
            modelProducts.setSpecialPrice(getJsonString(object, "special_price"));
            modelProducts.setImage(getJsonString(object, "image"));
            modelProducts.setType(getJsonString(object, "type"));
            modelProducts.setWishListed(getJsonBoolean(object, "is_wishlisted"));
            modelProducts.setWishListItemId(getJsonString(object, "wishlist_item_id"));
            modelProducts.setReviewCount(getJsonString(object, "review_count"));
            modelProducts.setAvgRating(getJsonString(object, "average_rating"));
            modelProducts.setByiUrlId(getJsonString(object, "byi_url_id"));
            modelProducts.setByiUrl(getJsonString(object, "byi_url"));
            modelProducts.setDesignId(getJsonString(object, "design_id"));
            modelProducts.setEditUrl(getJsonString(object, "edit_url"));
            modelProducts.setHasOptions(getJsonString(object, "has_options").equals("1"));
            modelProducts.setDiscount(String.valueOf(getJsonInt(object,"save_discount")));
            arrayList.add(modelProducts);
        }
        return arrayList;
    }

    /**
     * Like parseAddressResponse, but it keeps first and last names apart, tests street with isNull
     * and has no empty-body or enable checks. Returns null on JSONException.
     */
    public ModelAddress parseAddress(String response) {
        try {
            ModelAddress modelAddress = new ModelAddress();
            JSONObject jsonObject = new JSONObject(response);
            modelAddress.setFirstName(getJsonString(jsonObject, "firstname"));
            modelAddress.setLastName(getJsonString(jsonObject, "lastname"));
            if (!jsonObject.isNull("street")) {
                JSONArray streetArray = jsonObject.getJSONArray("street");
                for (int i = 0; i < streetArray.length(); i++) {
                    modelAddress.setStreet(streetArray.getString(i));
                }
            }
            modelAddress.setTelephone(getJsonString(jsonObject, "telephone"));
            modelAddress.setCity(getJsonString(jsonObject, "city"));
            modelAddress.setRegion(getJsonString(jsonObject, "region"));
            modelAddress.setCountry(getJsonString(jsonObject, "country"));
            modelAddress.setPostalCode(getJsonString(jsonObject, "postcode"));
            return modelAddress;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

// ******************************************* SET PARSE STORE DETAILS RESPONSE ********************************************************* 

    private void setupUserDetails(ModelStoreDetails modelStoreDetails) {
        // The first website's id becomes the saved website id.
        if (!modelStoreDetails.getWebsites().isEmpty()) {
            mPreferences.setWebsiteId(modelStoreDetails.getWebsites().get(0).getWebsiteId());
        }
        // Each store overwrites the saved currency in turn, so the sign left in preferences is
        // that of the last store in the list.
        for (int i = 0; i < modelStoreDetails.getStores().size(); i++) {
            ModelStore modelStore = modelStoreDetails.getStores().get(i);
            mPreferences.setCurrencyCode(modelStore.getCurrencySign());
        }
        mPreferences.setThemeColor(modelStoreDetails.getThemeColor());
        mPreferences.setSecondaryColor(modelStoreDetails.getSecondaryColor());
        mPreferences.setPrivacyUrl(modelStoreDetails.getPrivacyUrl());
        mPreferences.setGoogleAnalyticKey(modelStoreDetails.getGoogleAnalyticKey());
        mPreferences.setEnableByi(modelStoreDetails.isBYIEnable());
        mPreferences.setHttpPkgList(modelStoreDetails.getHttpPkgList());
        mPreferences.setShowBarcode(modelStoreDetails.isBarcodeShow());
        mPreferences.setHelpToll(modelStoreDetails.getHelpToll());
        mPreferences.setHelpEmail(modelStoreDetails.getHelpEmail());
        mPreferences.setHelpAdderess(modelStoreDetails.getHelpAddress());
        // Publishes the whole model through the global GVs.storeDetails after the preference
        // writes.
        GVs.storeDetails = modelStoreDetails;
    }

    /**
     * Returns the enable flag when present and true in every other case. That covers a missing or
     * null flag, a body that is not a JSON object such as an array, and a flag that is not a
     * boolean or true/false text, whose read throws inside the try.
     */
    private boolean isExtensionEnable(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (has(jsonObject, "enable")) {
                return getJsonBoolean(jsonObject, "enable");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean isNullOrEmpty(String response) {
        // Treats "[]" as empty too, so an empty array body makes parsers return null or their
        // empty default.
        return response == null || response.isEmpty() || response.equals("[]");
    }

    /**
     * True only when the key exists with a non-null value; an empty string still counts as
     * present.
     */
    private boolean has(JSONObject jsonObject, String param) {
        return !jsonObject.isNull(param);
    }

    /**
     * An absent or null key gives false. Otherwise getBoolean accepts a JSON boolean or the text
     * true/false in any letter case, and throws JSONException for anything else, such as 1.
     */
    private boolean getJsonBoolean(JSONObject jsonObject, String param) throws JSONException {
        if (!jsonObject.isNull(param)) {
            return jsonObject.getBoolean(param);
        }
        return false;
    }

    /**
     * An absent or null key gives 0. Otherwise getInt accepts numbers and numeric text, dropping
     * fractions, so 4.9 and "4.9" both give 4. Non-numeric text throws JSONException.
     */
    private int getJsonInt(JSONObject jsonObject, String param) throws JSONException {
        if (!jsonObject.isNull(param)) {
            return jsonObject.getInt(param);
        }
        return 0;
    }

// ******************************************* GET PARSE DELIVERY DATE RESPONSE ********************************************************* 

    public Object parseDeliveryDateResponse(String response) {

        ModelDeliveryDates modelDeliveryDates = new ModelDeliveryDates();
        ArrayList<ModelDates> dates = new ArrayList<>();
        ArrayList<ModelTimes> listItems = new ArrayList<>();

        // Checked after the model and lists are built, so empty input returns null, not the empty
        // model.
        if (isNullOrEmpty(response)) return null;

        try {
            JSONObject jsonObject = new JSONObject(response);
            // With date or time missing, the model is returned with no option id and no lists set.
            if (!jsonObject.isNull("date") && !jsonObject.isNull("time")) {
                JSONObject datesObject = jsonObject.getJSONObject("date");
                JSONObject timesObject = jsonObject.getJSONObject("time");

                // option_id must be present whenever date and time are. getString throws
                // otherwise, and the method returns null.
                modelDeliveryDates.setOptionId(jsonObject.getString("option_id"));

                JSONArray times = timesObject.names();
                JSONArray keys = datesObject.names();

                // names() returns null for an empty object, so an empty date or time object is
                // skipped rather than looped.
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        ModelDates modelDates = new ModelDates();
                        modelDates.setDate(datesObject.getString(keys.getString(i)));
                        modelDates.setKey(keys.getString(i));
                        dates.add(modelDates);
                    }
                }


                if (times != null) {
                    for (int i = 0; i < times.length(); i++) {
                        ModelTimes modelTimes = new ModelTimes();
                        modelTimes.setKey(times.getString(i));
                        // Each time key must contain "-". It is split into from and to parts, so
                        // "10-14" gives "10" and "14". A key without "-" makes index 1 throw
                        // ArrayIndexOutOfBoundsException, which the JSONException catch does not
                        // take.
                        modelTimes.setFromVal(times.getString(i).split("-")[0]);
                        modelTimes.setToVal(times.getString(i).split("-")[1]);
                        modelTimes.setTime(timesObject.getString(times.getString(i)));
                        listItems.add(modelTimes);
                    }

                }
                modelDeliveryDates.setDeliveryDates(dates);
                modelDeliveryDates.setDeliveryTimes(listItems);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return modelDeliveryDates;
    }

// ******************************************* GET PARSE RETURN LIST RESPONSE ********************************************************* 


    public Object parseReturnListResponse(String response) {

        // Reads the array under "return_histoty", spelled as the server sends it. The list keeps
        // the entries read before any failure, and a missing key gives an empty list.
        ArrayList<ModelReturnHistory> arrayList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("return_histoty")) {
                JSONArray array = jsonObject.getJSONArray("return_histoty");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ModelReturnHistory modelReturn = new ModelReturnHistory();
                    modelReturn.setImage(getJsonString(obj, "image"));
                    modelReturn.setRmaId(getJsonString(obj, "rma_id"));
                    modelReturn.setIncrementId(getJsonString(obj, "order_increment_id"));
                    modelReturn.setOrderId(getJsonString(obj, "order_id"));
                    modelReturn.setUpdatedAt(getJsonString(obj, "updated_at"));
                    modelReturn.setStatus(getJsonString(obj, "status"));
                    modelReturn.setIsClosed(getJsonString(obj, "is_closed"));
                    modelReturn.setManagerId(getJsonString(obj, "manager_id"));
                    modelReturn.setForceLogin(getJsonString(obj, "force_login"));
                    modelReturn.setUrl(getJsonString(obj, "url"));
                    arrayList.add(modelReturn);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
