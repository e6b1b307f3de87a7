/*
 * Loads the dashboard screen's data and passes it to the attached view. Remote calls go through
 * VolleyRestCall, and their callbacks check that a view is still attached before touching it.
 * checkChangedFormKey stores a fresh form key and only then calls getDashboard. The dashboard
 * response is parsed into one of three outcomes that decide whether the view is filled, an
 * extension notice is shown, or a generic error appears. Recently viewed products come from the
 * local database through a cursor that is closed in every case.
 */
package com.welbevik.india.ui.dashboard;

import android.app.Activity;
import android.database.Cursor;

import com.android.volley.VolleyError;
import com.welbevik.india.database.SQLController;
import com.welbevik.india.pojo.ModelDashboard;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.TimeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardPresenter extends BasePresenter<DashboardContract.DashboardView> implements DashboardContract.DashboardPresenter {

    /**
     * Starts an asynchronous request; the view is only updated later, from whichever callback
     * runs.
     */
    @Override
    public void getDashboard() {

        new VolleyRestCall(getContext())
                .getDashboard(new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view may detach while the request is in flight; returning here skips
                        // all UI work, including stopping the progress bar.
                        if (getView() == null) return;

                        VolleyResponseParser helper = new VolleyResponseParser(getContext());
                        // The parser returns a ModelDashboard on success, a Boolean flag for the
                        // extension state, or null when nothing usable was parsed.
                        Object mResponse = helper.parseDashboardResponse(response);

                        if (mResponse instanceof ModelDashboard) {
                            ModelDashboard mModelDashboard = (ModelDashboard) mResponse;
                            getView().setupDashboard(mModelDashboard);
                        } else if (mResponse instanceof Boolean) {
                            // false shows the extension-disabled notice; true leads to no extra
                            // action beyond the progress and scroll updates below.
                            boolean isExtForceEnabled = (Boolean) mResponse;
                            if (!isExtForceEnabled)
                                Functions.showExtensionDisabled((Activity) getContext());
                        } else if (mResponse == null) {
                            // A null error is passed so the helper produces its generic message
                            // rather than one taken from a network error.
                            VolleyErrorHelper.getMessage((Activity) getContext(), null);
                        }

                        // Runs for every parse outcome, so the spinner stops and scrolling starts
                        // even when no dashboard was shown.
                        getView().stopProgressbar();
                        getView().startScrolling();
                    }

                    @Override
                    public void onFailure(VolleyError error) {

                        if (getView() == null) return;

                        // Unlike the success path, failure disables scrolling instead of enabling
                        // it.
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                        getView().stopProgressbar();
                        getView().stopScrolling();
                    }
                });
    }

    /**
     * Builds the list synchronously on the calling thread and always hands it to the view, even
     * when it is empty.
     */
    @Override
    public void fetchAllRecentViewedProducts() {

        ArrayList<ModelProducts> mRecentViewedProductList = new ArrayList<>();

        // Declared outside the try so the finally block can close it whatever happens.
        Cursor mCursor = null;
        try {
            SQLController mController = new SQLController((Activity) getContext());
            mCursor = mController.fetchAllRecords();

            if (mCursor != null) {
                // moveToFirst returns false for an empty table, giving an empty list.
                if (mCursor.moveToFirst()) {
                    do {
                        ModelProducts mModelProducts = new ModelProducts();
                        // Columns are read by position starting at index 1, so column 0 is never
                        // read.
                        mModelProducts.setId(mCursor.getString(1));
                        mModelProducts.setName(mCursor.getString(2));
                        mModelProducts.setImage(mCursor.getString(3));
                        mModelProducts.setPrice(mCursor.getString(4));
                        mModelProducts.setInStock(mCursor.getString(5));
                        mModelProducts.setPrice(getViewedDate(mCursor.getString(6)));

                        mRecentViewedProductList.add(mModelProducts);
                    } while (mCursor.moveToNext());
                }
            }

            // A failure while closing the controller is logged here, so it cannot stop the list
            // from being passed on.
            try {
                mController.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        getView().setupRecentViewedLayout(mRecentViewedProductList);
    }

    @Override
    public String getViewedDate(String timeStamp) {
        // Long.valueOf throws NumberFormatException for null or non-numeric text; for a valid
        // epoch value it returns TimeUtils' relative-time text.
        return TimeUtils.getTimeAgo((Activity) getContext(), Long.valueOf(timeStamp));
    }

    @Override
    public void checkChangedFormKey() {

        // Chains two requests: the form key is checked first, and the dashboard is requested only
        // after that key has been read successfully.
        new VolleyRestCall(getContext())
                .checkFormKey(new VolleyCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject mJsonRoot = new JSONObject(response);
                            // getString throws JSONException when "form_key" is absent, which
                            // skips both the key update and the dashboard load.
                            String mNewFormKey = mJsonRoot.getString("form_key");

                            UserPreferences mPreferences = new UserPreferences(getContext());

                            String mOldFormKey = mPreferences.getFormKey();

                            // equals is called on the new key, so a missing stored key (null) also
                            // counts as changed and is saved.
                            if (!mNewFormKey.equals(mOldFormKey)) {
                                mPreferences.setFormKey(mNewFormKey);
                            }

                            // Called whether or not the key changed.
                            getDashboard();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {

                        // Same detach guard as the callbacks in getDashboard.
                        if (getView() == null) return;

                        getView().stopProgressbar();
                        getView().stopScrolling();
                        VolleyErrorHelper.getMessage((Activity) getContext(), error);
                    }
                });
    }
}
