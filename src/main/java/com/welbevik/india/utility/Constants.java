/*
 * Values shared across the whole app: intent extra keys, request codes for activity results, a
 * password regex and a PayPal client id. It also holds a few mutable static fields that screens
 * use as shared state for the process. Those fields last only as long as the process and are not
 * saved, so they return to their initial values when the process is recreated.
 */
package com.welbevik.india.utility;

import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelCategory;

import java.util.ArrayList;

public class Constants {
    public static final int GOOGLE_SIGN_IN = 1;
    //application's primitive constants for various purpose.
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    public static final String EXTRA_CATEGORY_NAME = "categoryName";
    public static final String EXTRA_ARRAY_LIST = "arrayList";
    public static final String EXTRA_POSITION = "position";
    public static final int FCR = 1;
    public static final String EXTRA_SEARCH_KEY = "search_key";
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_IS_LOGIN_REQUIRED = "login_required";
    public static final String EXTRA_FILTER_DATA = "filter_data";
    public static final String EXTRA_CART_ITEM = "cart_item";
    public static final int FROM_SEARCH = 1;
    public static final String EXTRA_MODEL_CART = "modelcart";
    public static final String ISLOCKED_ARG = "isLocked";
    public static final String EXTRA_VIEW_MORE = "view_more";
    public static final int RC_CAMERA = 112;
    public static final int RC_IMAGE_PICKER = 101;
    public static final int RC_LOGIN = 101;
    public static final int RC_CHECKOUT = 102;
    public static final int RC_WISHLIST = 103;
    public static final int RC_FROM_SETTING = 456;
    public static final String EXTRA_FROM_SHOPPING_CART = "fromShoppingCart";
    public static final int RC_REGISTRATION = 0;
    /**
     * Requires at least one lowercase letter, one uppercase letter and one digit, with a total
     * length of 8 or more. "Abcdefg1" matches, while "abcdefg1" fails because it has no uppercase
     * letter.
     */
    public static final String PASS_PATTERN = "^(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).{8,}$";
    /**
     * One shared cart instance: every class that reads Constants.sCart sees the same object and
     * its changes.
     */
    public static ModelCart sCart = new ModelCart();
    public static final int RC_BARCODE_SCANNER = 102;
    public static final int RC_VOICE_RECOGNIZER = 101;
    public static final int RC_FROM_ADAPTER = 896;
    public static final String IS_WISHLIST = "isWishlist";
    public static final String WISHLIST = "wishlist";
    public static final String REMOVE = "remove";

    public static final String PAYPAL_CLIENT_ID = "YOUR_PAYPAL_CLIENT_ID";

    public static final int FRG_ID_PRODUCT = 0;
    public static final int FRG_ID_OFFER = 1;
    public static final int FRG_ID_ORDER_DETAIL = 2;

    // payments
    public static final String EXTRA_PAYMENT_DATA = "payment_data";
    public static final int RC_IMAGE_CAPTURE = 612;

    /**
     * These start empty or false, and other classes read and write them directly as shared state.
     */
    public static String sCategoryList = "";
    public static ArrayList<ModelCategory> categories = new ArrayList<>();
    public static boolean refreshWishlist = false;
    public static boolean isProductViewed = false;
    public static boolean isWishListed = false;
}
