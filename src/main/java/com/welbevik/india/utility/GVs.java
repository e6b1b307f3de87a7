/*
 * Holds process-wide mutable static values shared between screens, such as the pixel screen size,
 * store details, search keywords, quote id and addresses.
 */
package com.welbevik.india.utility;

import com.welbevik.india.pojo.ModelStoreDetails;

public class GVs {


    public static String TAG = "Mall360";
    public static String STORE_LIST = "";

    static int CURRENT_THEME = 2;


    /**
     * Set in pixels by Functions.GetScreenSize, and zero until it runs.
     */
    public static float width;
    public static float height;


    public static ModelStoreDetails storeDetails = new ModelStoreDetails();
    public static String PAYMENT_URL = "";
    public static String PREVIOUS_SEARCH_KEYWORD = "";
    public static String CURRENT_SEARCH_KEYWORD = "";
    public static String QuoteId = "";

    public static String TRACKER_ID = "UA-XXXXXXXX-X";
    public static String ShippingAddress = "";
    public static String BillingAddress = "";
}
