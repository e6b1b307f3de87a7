/*
 * Stores app settings, device registration data, store configuration and the signed-in customer's
 * session and profile in one private SharedPreferences file, each value under a fixed string key.
 * Each getter reads its key with a hard-coded default, so a key that was never written, or was
 * wiped by clearPreference, returns that default. Each setter opens an editor, writes the key and
 * calls apply. apply updates the in-memory values at once and writes to disk in the background.
 * All instances share state only through the named file, so objects built from any Context see the
 * same values. logout resets the session keys together, and the cart count is normalised on both
 * read and write.
 */
package com.welbevik.india.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    /**
     * Public so other code can open the same file by name. The key strings below are what actually
     * persist: renaming a constant is harmless, but changing its string leaves earlier stored
     * values unreachable under the new key.
     */
    public static final String PREFERENCE_NAME = "cart_preference";
    private static final String IS_APP_OPENED = "app_opened_before";
    private static final String IS_DEVICE_REGISTERED = "device_registered";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String DEVICE_UNIQUE_ID = "device_unique_id";

    private static final String WEBSITE_ID = "website_id";
    private static final String STORE_ID = "store_id";
    private static final String THEME_ID = "theme_id";
    private static final String THEME_COLOR = "theme_color";
    private static final String SECONDARY_COLOR = "secondary_color";
    private static final String CURRENCY_CODE = "currency_code";
    private static final String GOOGLE_ANALYTIC_KEY = "google_analytic_key";
    private static final String PRIVACY_URL = "privacy_code";
    private static final String ENABLE_BYI = "enable_byi";

    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String IS_MAGENTO_23 = "is_magento_23";
    private static final String FORM_KEY = "form_key";
    private static final String IS_RTL = "is_rtl";
    private static final String SESSION_ID = "session_id";
    private static final String CUSTOMER_ID = "customer_id";

    private static final String IS_SOCIAL_ACCOUNT = "is_social_account";
    private static final String EMAIL_ID = "email_id";
    private static final String PASSWORD = "password";
    private static final String FB_ACCESS_TOKEN = "fb_access_token";
    private static final String IS_SKIPPED = "is_skipped";
    private static final String IS_REMEMBER_ME = "is_remember";

    private static final String WELCOME_TEXT = "welcome_text";
    private static final String CART_COUNT = "cart_count";
    private static final String APP_LANGUAGE = "app_language";

    private static final String ENABLE_NOTIFICATION = "enable_notify";
    private static final String ENABLE_VIBRATION = "enable_vibration";

    private static final String COOKIE_NAME = "cookie_name";
    private static final String COOKIE_VALUE = "cookie_value";
    private static final String COOKIE_DOMAIN = "cookie_domain";

    private static final String SORT_BY_SELECTION = "sort_by_selection";
    private static final String BILLING_ADDRESS = "billing_address";
    private static final String SHIPPING_ADDRESS = "shipping_address";
    private static final String PROFILE_IMAGE = "profile_img";

    private static final String HTTP_VALUE = "http_value";
    private static final String HTTP_PKG_LIST = "http_pkg_list";
    private static final String IS_SUBSCRIBED = "is_subscribed";

    private static final String SHOW_BARCODE = "show_barcode";

    private static final String HELP_TOLL = "help_toll";
    private static final String HELP_EMAIL = "help_email";
    private static final String HELP_ADDERESS = "help_address";

    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String MOBILE_NUMBER = "mobile_number";

    private static final String IS_FIRST_TIME_LAUNCH = "is_first_time_launch";

    private static final String CHANGED_EMAIL_ID = "changed_email_id";
    private static final String STORES = "stores";
    /**
     * Stays null when the constructor gets a null context; every accessor dereferences it, so a
     * non-null context is a precondition for using the object.
     */
    private SharedPreferences mPreferences;
    /**
     * Kept for opening the file and for getPackageName in the cart-count checks.
     */
    private Context mContext;

    public UserPreferences(Context context) {
        // A null context returns early without throwing, leaving both fields unset.
        if (context == null) {
            return;
        }

        mContext = context;
        mPreferences = getSharedPreference();
    }

    /**
     * MODE_PRIVATE limits the file to this app, and repeated calls with the same name return the
     * same shared instance within the process.
     */
    private SharedPreferences getSharedPreference() {
        return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isAppOpened() {
        // Reads false until setAppOpened(true) has been called at least once.
        return mPreferences.getBoolean(IS_APP_OPENED, false);
    }

    public void setAppOpened(boolean isAppOpened) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_APP_OPENED, isAppOpened);
        // apply does not block on disk I/O, so a read right after this call already sees the new
        // value.
        editor.apply();
    }

    public boolean isDeviceRegistered() {
        return mPreferences.getBoolean(IS_DEVICE_REGISTERED, false);
    }

    public void setDeviceRegistered(boolean isDeviceRegistered) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_DEVICE_REGISTERED, isDeviceRegistered);
        editor.apply();
    }

    public String getDeviceToken() {
        return mPreferences.getString(DEVICE_TOKEN, "");
    }

    public void setDeviceToken(String deviceToken) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Null is turned into "" so the stored value matches the getter's default and reads never
        // return null.
        if (deviceToken == null) {
            deviceToken = "";
        }
        editor.putString(DEVICE_TOKEN, deviceToken);
        editor.apply();
    }

    public String getDeviceUniqueId() {
        return mPreferences.getString(DEVICE_UNIQUE_ID, "");
    }

    public void setDeviceUniqueId(String uniqueId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // Unlike setDeviceToken, null is passed straight through; putString with null removes the
        // key, so the getter then falls back to "".
        editor.putString(DEVICE_UNIQUE_ID, uniqueId);
        editor.apply();
    }

    public String getWebsiteId() {
        // Website and store ids default to "1" before any store configuration has been saved.
        return mPreferences.getString(WEBSITE_ID, "1");
    }

    public void setWebsiteId(String websiteId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(WEBSITE_ID, websiteId);
        editor.apply();
    }

    public String getStoreId() {
        return mPreferences.getString(STORE_ID, "1");
    }

    public void setStoreId(String storeId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(STORE_ID, storeId);
        editor.apply();
    }

    public String getThemeColor() {
        // Both colour getters share the same default, so the secondary colour matches the primary
        // one until it is set.
        return mPreferences.getString(THEME_COLOR, "#0099d1");
    }

    public void setThemeColor(String color) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(THEME_COLOR, color);
        editor.apply();
    }

    public String getSecondaryColor() {
        return mPreferences.getString(SECONDARY_COLOR, "#0099d1");
    }

    public void setSecondaryColor(String color) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SECONDARY_COLOR, color);
        editor.apply();
    }

    /**
     * Package-private, so only classes in this utility package can read or change the theme id; it
     * defaults to 1.
     */
    int getThemeId() {
        return mPreferences.getInt(THEME_ID, 1);
    }

    void setThemeId(int themeId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(THEME_ID, themeId);
        editor.apply();
    }

    public String getCurrencyCode() {
        return mPreferences.getString(CURRENCY_CODE, "");
    }

    public void setCurrencyCode(String currencyCode) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CURRENCY_CODE, currencyCode);
        editor.apply();
    }

    public String getPrivacyUrl() {
        return mPreferences.getString(PRIVACY_URL, "");
    }

    public void setPrivacyUrl(String privacyUrl) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PRIVACY_URL, privacyUrl);
        editor.apply();
    }

    /**
     * The getter is package-private while its setter is public, so outside code can store this key
     * but not read it back through this class.
     */
    String getGoogleAnalyticKey() {
        return mPreferences.getString(GOOGLE_ANALYTIC_KEY, "");
    }

    public void setGoogleAnalyticKey(String key) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(GOOGLE_ANALYTIC_KEY, key);
        editor.apply();
    }

    public boolean isBYIEnable() {
        return mPreferences.getBoolean(ENABLE_BYI, false);
    }

    public void setEnableByi(boolean isEnableByi) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_BYI, isEnableByi);
        editor.apply();
    }

    public boolean isLoggedIn() {
        return mPreferences.getBoolean(IS_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        editor.apply();
    }

    public boolean isMagento23() {
        return mPreferences.getBoolean(IS_MAGENTO_23, false);
    }

    public void setMagento23(boolean isMagento23) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_MAGENTO_23, isMagento23);
        editor.apply();
    }

    public String getFormKey() {
        return mPreferences.getString(FORM_KEY, "");
    }

    public void setFormKey(String formKey) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FORM_KEY, formKey);
        editor.apply();
    }

    public boolean isSocialAccount() {
        return mPreferences.getBoolean(IS_SOCIAL_ACCOUNT, false);
    }

    public void setSocialAccount(boolean isSocialAccount) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_SOCIAL_ACCOUNT, isSocialAccount);
        editor.apply();
    }

    public boolean isSkipped() {
        return mPreferences.getBoolean(IS_SKIPPED, false);
    }

    public void setSkipped(boolean isSkipped) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_SKIPPED, isSkipped);
        editor.apply();
    }

    public boolean isRememberMe() {
        return mPreferences.getBoolean(IS_REMEMBER_ME, false);
    }

    public void setRememberMe(boolean isRememberMe) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_REMEMBER_ME, isRememberMe);
        editor.apply();
    }

    public String getFbAccessToken() {
        return mPreferences.getString(FB_ACCESS_TOKEN, "");
    }

    public void setFbAccessToken(String accessToken) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FB_ACCESS_TOKEN, accessToken);
        editor.apply();
    }

    /**
     * Clears session, customer, social-login, address, cart and profile-image keys in one edit;
     * password, remember-me, device and store keys are left as they are.
     */
    public void logout() {
        // Read before the flag is reset below
        boolean wasSocialAccount = isSocialAccount();
        SharedPreferences.Editor editor = mPreferences.edit();
        // Empty strings match the getters' defaults, so after logout the session and customer ids
        // read as if never set.
        editor.putString(SESSION_ID, "");
        editor.putString(CUSTOMER_ID, "");
        editor.putBoolean(IS_LOGGED_IN, false);
        editor.putBoolean(IS_SKIPPED, false);
        editor.putBoolean(IS_SOCIAL_ACCOUNT, false);
        editor.putString(FB_ACCESS_TOKEN, "");
        editor.putString(BILLING_ADDRESS, "");
        editor.putString(SHIPPING_ADDRESS, "");
        // Written directly rather than through setCartCount; getCartCount still returns "0"
        // because it maps "" to "0".
        editor.putString(CART_COUNT, "");
        editor.putString(PROFILE_IMAGE, "");
        // A single apply makes all these keys change together in memory, so no reader sees a
        // half-cleared session.
        editor.apply();
        // The email is cleared only for social accounts, through a second apply; for other
        // accounts the stored email survives logout.
        if (wasSocialAccount) {
            setEmailId("");
        }
    }

    public String getEmailId() {
        return mPreferences.getString(EMAIL_ID, "");
    }

    public void setEmailId(String emailId) {
        // The placeholder "N/A" is stored as "", so getEmailId never returns it. emailId must not
        // be null, since equals is called on it.
        if (emailId.equals("N/A")) {
            emailId = "";
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(EMAIL_ID, emailId);
        editor.apply();
    }

    public String getPassword() {
        return mPreferences.getString(PASSWORD, "");
    }

    public void setPassword(String password) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PASSWORD, password);
        editor.apply();
    }

    public String getWelcomeText() {
        return mPreferences.getString(WELCOME_TEXT, "");
    }

    public void setWelcomeText(String welcomeText) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(WELCOME_TEXT, welcomeText);
        editor.apply();
    }

    public String getCartCount() {
        // Trace: stored "3" gives "3"; stored "" gives "0"; a missing key gives the default "0".
        String cartCount = mPreferences.getString(CART_COUNT, "0");
        // A value containing the package name is not a count; treat it as zero
        if (cartCount.contains(mContext.getPackageName())) {
            cartCount = "0";
        }
        // Covers an empty stored value, such as the "" written by logout.
        return cartCount.isEmpty() ? "0" : cartCount;
    }

    public void setCartCount(String cartCount) {
        // cartCount must not be null. This uses the same normalisation as the getter, so an empty
        // value is never stored through this method.
        if (cartCount.contains(mContext.getPackageName())) {
            cartCount = "0";
        }
        cartCount = cartCount.isEmpty() ? "0" : cartCount;
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CART_COUNT, cartCount);
        editor.apply();
    }

    public String getSessionId() {
        return mPreferences.getString(SESSION_ID, "");
    }

    public void setSessionId(String sessionId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SESSION_ID, sessionId);
        editor.apply();
    }

    public String getCustomerId() {
        return mPreferences.getString(CUSTOMER_ID, "");
    }

    public void setCustomerId(String customerId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CUSTOMER_ID, customerId);
        editor.apply();
    }

    public String getAppLanguage() {
        return mPreferences.getString(APP_LANGUAGE, "");
    }

    public void setAppLanguage(String appLanguage) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(APP_LANGUAGE, appLanguage);
        editor.apply();
    }

    public boolean isNotificationEnable() {
        // Notifications default to enabled, unlike most flags here, which default to false.
        return mPreferences.getBoolean(ENABLE_NOTIFICATION, true);
    }

    public void setNotificationEnable(boolean isNotificationEnable) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_NOTIFICATION, isNotificationEnable);
        editor.apply();
    }

    public boolean isVibrationEnable() {
        return mPreferences.getBoolean(ENABLE_VIBRATION, false);
    }

    public void setVibrationEnable(boolean isVibrationEnable) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(ENABLE_VIBRATION, isVibrationEnable);
        editor.apply();
    }

    public String getCookieDomain() {
        return mPreferences.getString(COOKIE_DOMAIN, "");
    }

    public String getCookieName() {
        return mPreferences.getString(COOKIE_NAME, "");
    }

    public String getCookieValue() {
        return mPreferences.getString(COOKIE_VALUE, "");
    }

    /**
     * All three cookie parts go through one editor and one apply, so name, value and domain always
     * change together.
     */
    public void setCookies(String cookieName, String cookieValue, String cookieDomain) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(COOKIE_NAME, cookieName);
        editor.putString(COOKIE_VALUE, cookieValue);
        editor.putString(COOKIE_DOMAIN, cookieDomain);
        editor.apply();
    }

    public int getSortBySelection() {
        // Defaults to 0, the first sort position, when no selection has been saved.
        return mPreferences.getInt(SORT_BY_SELECTION, 0);
    }

    public void setSortBySelection(int position) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(SORT_BY_SELECTION, position);
        editor.apply();
    }

    public String getBillingAddress() {
        return mPreferences.getString(BILLING_ADDRESS, "");
    }

    public void setBillingAddress(String billingAddress) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(BILLING_ADDRESS, billingAddress);
        editor.apply();
    }

    public String getShippingAddress() {
        return mPreferences.getString(SHIPPING_ADDRESS, "");
    }

    public void setShippingAddress(String shippingAddress) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(SHIPPING_ADDRESS, shippingAddress);
        editor.apply();
    }

    public boolean isSubscribed() {
        return mPreferences.getBoolean(IS_SUBSCRIBED, false);
    }

    public void setSubscribed(boolean isSubscribed) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_SUBSCRIBED, isSubscribed);
        editor.apply();
    }

    public String getProfileImage() {
        return mPreferences.getString(PROFILE_IMAGE, "");
    }

    public void setProfileImage(String profileImage) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(PROFILE_IMAGE, profileImage);
        editor.apply();
    }

    public String getHttpValue() {
        return mPreferences.getString(HTTP_VALUE, "");
    }

    public void setHttpValue(String HttpValue) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HTTP_VALUE, HttpValue);
        editor.apply();
    }

    public String getHttpPkgList() {
        return mPreferences.getString(HTTP_PKG_LIST, "");
    }

    public void setHttpPkgList(String HttpPkgList) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HTTP_PKG_LIST, HttpPkgList);
        editor.apply();
    }

    /**
     * Writes the key that getChangedEmailId reads; it is separate from EMAIL_ID and is not touched
     * by logout.
     */
    public void setChengedEmailId(String emailId) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(CHANGED_EMAIL_ID, emailId);
        editor.apply();
    }

    public String getChangedEmailId() {
        return mPreferences.getString(CHANGED_EMAIL_ID, "");
    }

    public boolean isShowBarcode() {
        return mPreferences.getBoolean(SHOW_BARCODE, false);
    }

    public void setShowBarcode(boolean isShowBarcode) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(SHOW_BARCODE, isShowBarcode);
        editor.apply();
    }

    public void setHelpToll(String helpToll) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HELP_TOLL, helpToll);
        editor.apply();
    }

    public String getHelpToll() {
        return mPreferences.getString(HELP_TOLL, "");
    }

    public void setHelpEmail(String helpEmail) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HELP_EMAIL, helpEmail);
        editor.apply();
    }

    public String getHelpEmail() {
        return mPreferences.getString(HELP_EMAIL, "");
    }

    public void setHelpAdderess(String helpAdderess) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(HELP_ADDERESS, helpAdderess);
        editor.apply();
    }

    public String getHelpAdderess() {
        return mPreferences.getString(HELP_ADDERESS, "");
    }

    public void clearPreference() {
        // Removes every key in the file, including device token, session and flags, so every
        // getter returns its default again, for example isFirstTimeLaunch true and getWebsiteId
        // "1".
        mPreferences.edit().clear().apply();
    }

    public boolean isRtl() {
        return mPreferences.getBoolean(IS_RTL, false);
    }

    public void setRtl(boolean isRtl) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_RTL, isRtl);
        editor.apply();
    }

    public void setFirstName(String firstName) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FIRST_NAME, firstName);
        editor.apply();
    }

    public String getFirstName() {
        return mPreferences.getString(FIRST_NAME, "");
    }

    public void setLastName(String lastName) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(LAST_NAME, lastName);
        editor.apply();
    }

    public String getLastName() {
        return mPreferences.getString(LAST_NAME, "");
    }

    public void setMobileNumber(String mobileNumber) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(MOBILE_NUMBER, mobileNumber);
        editor.apply();
    }

    public String getMobileNumber() {
        return mPreferences.getString(MOBILE_NUMBER, "");
    }

    /**
     * One editor and one apply, so the three profile fields are updated together rather than one
     * by one as with the single setters.
     */
    public void setUserProfileInfo(String firstName, String lastName, String mobileNumber) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(FIRST_NAME, firstName);
        editor.putString(LAST_NAME, lastName);
        editor.putString(MOBILE_NUMBER, mobileNumber);
        editor.apply();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install or a cleared file counts as a first launch until
        // setIsFirstTimeLaunch(false) is called.
        return mPreferences.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setIsFirstTimeLaunch(boolean isFirstTimeLaunch) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTimeLaunch);
        editor.apply();
    }

    public String getStores() {
        // Stored as a single opaque string; its format is decided by whoever calls setStores.
        return mPreferences.getString(STORES, "");
    }

    public void setStores(String stores) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(STORES, stores);
        editor.apply();
    }
}
