/*
 * Turns the selected ModelFilterBy list into a JSON string with Gson and reads it back into a
 * list. Both directions map missing input to an empty value instead of null.
 */
package com.welbevik.india.utility;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevik.india.pojo.ModelFilterBy;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LocalGsonUtils {

    /**
     * Create filter response string from the selected filters
     *
     * @param filterList selected filters
     * @return String
     */
    public static String getMainFilterResponse(ArrayList<ModelFilterBy> filterList) {
        // A null or empty list gives "" rather than "[]". getMainFilterList maps "" back to an
        // empty list, so a round trip keeps emptiness.
        String filterString = "";
        if (null != filterList && !filterList.isEmpty()) {
            Gson gson = new Gson();
            filterString = gson.toJson(filterList);
            showLog("MainFilterResponse : " + filterString);
        }
        return filterString;
    }

    public static ArrayList<ModelFilterBy> getMainFilterList(String filterResponse) {
        if (TextUtils.isEmpty(filterResponse))
            return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ModelFilterBy>>() {
        }.getType();
        ArrayList<ModelFilterBy> list = gson.fromJson(filterResponse, type);
        // Gson returns null for JSON text such as "null", so this guard keeps callers from
        // receiving null.
        if (null == list)
            return new ArrayList<>();
        showLog("Total filter types : " + list.size());
        return list;
    }

    private static void showLog(String message) {
        Utils.showLog("rv911", message);
    }
}
