/*
 * A CookieStore that delegates to the in-memory store of a java.net.CookieManager and adds two
 * kinds of persistence. A cookie named sessionId is saved as Gson JSON in the private cookie_prefs
 * preferences and reloaded when the store is built. A PHPSESSID cookie whose domain fits a fixed
 * store address is copied into UserPreferences. add files each cookie under a URI built from the
 * cookie's own domain. removeCookiesPreference must be the last call on an instance, because it
 * sets the delegate that every other method uses to null.
 */
package com.welbevik.india.volley;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

public class PersistentCookie implements CookieStore {
    private Context mContext;
    private CookieStore mCookieStore;

    private static final String PREFS_FILE_NAME = "cookie_prefs";
    private static final String JSON_COOKIE = "json_cookie";

    /**
     * The application context is kept so the store does not hold on to an Activity. Only one
     * session cookie is restored: the JSON saved last, filed under its own domain.
     */
    public PersistentCookie(Context context) {
        mContext = context.getApplicationContext();
        mCookieStore = new CookieManager().getCookieStore();
        SharedPreferences prefs = getSharedPreferences();
        String jsonSessionCookie = prefs.getString(JSON_COOKIE, "");
        if (jsonSessionCookie == null || jsonSessionCookie.isEmpty())
            return;
        Gson gson = new Gson();
        HttpCookie cookie = gson.fromJson(jsonSessionCookie, HttpCookie.class);
        mCookieStore.add(URI.create(cookie.getDomain()), cookie);
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }


    @Override
    public void add(URI uri, HttpCookie cookie) {
        // A sessionId cookie first replaces any equal entry and is then written to preferences.
        // Because each write overwrites the same key, only the newest session cookie survives a
        // restart.
        if (cookie.getName().equals("sessionId")) {
            remove(URI.create(cookie.getDomain()), cookie);
            saveCookieSession(cookie);
        }
        // The uri argument is ignored; the URI is built from the cookie's domain. Every cookie,
        // not only the session one, also goes through saveCookies.
        mCookieStore.add(URI.create(cookie.getDomain()), cookie);
        saveCookies(cookie);
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return mCookieStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return mCookieStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return mCookieStore.getURIs();
    }


    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return mCookieStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return mCookieStore.removeAll();
    }


    private void saveCookieSession(HttpCookie cookie) {
        Gson gson = new Gson();
        String jsonSessionCookie = gson.toJson(cookie);
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(JSON_COOKIE, jsonSessionCookie);
        editor.apply();
    }

    /**
     * Clears the saved JSON and every stored cookie, then drops the delegate.
     */
    public void removeCookiesPreference() {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(JSON_COOKIE);
        editor.apply();
        removeAll();
        mCookieStore = null;
    }

    // Stores the PHP session cookie of the mobile API in the user preferences
    private void saveCookies(HttpCookie cookie) {
        // The log tag is taken from VolleySingleton's class name.
        final String LOG_TAG = VolleySingleton.class.getSimpleName();
        UserPreferences userPrefs = new UserPreferences(mContext);

        if (cookie != null) {
            // The check is whether the fixed address string contains the cookie domain as a
            // substring. A domain equal to its host name passes, and a domain of another host
            // fails.
            if ("https://store.example/magemobcart/".contains(cookie.getDomain())) {
                if (cookie.getName().equals("PHPSESSID")) {
                    userPrefs.setCookies(cookie.getName(), cookie.getValue(), cookie.getDomain());
                    Utils.showLog(LOG_TAG, "R-Cookies : " + cookie.getName() + "\t" + cookie.getDomain());
                }
            }
        } else {
            Utils.showLog(LOG_TAG, "R-Cookies : Cookie is null.");
        }
    }

}
