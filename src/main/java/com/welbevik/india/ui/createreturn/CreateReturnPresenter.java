/*
 * Runs the return-request screen's network work: it loads return details, the country list and
 * region lists over Volley, passes parsed results to the attached view, and sends the finished
 * return as a multipart upload over Retrofit. Every network callback checks getView() first and
 * stops if no view is attached, so late results are dropped. submitRMA, and getRegionList when
 * asked, show a loading dialog themselves; getReturnProduct and saveCustomerReturnAddress only
 * hide one. For submission, getItemJson turns the chosen products into one JSON string,
 * getMultipartBody wraps it with session, store, order, comment, policy flag and image files, and
 * the upload is then enqueued.
 */
package com.welbevik.india.ui.createreturn;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.pojo.ModelCountry;
import com.welbevik.india.pojo.ModelRegion;
import com.welbevik.india.pojo.ModelReturnAddress;
import com.welbevik.india.pojo.ModelReturnDetails;
import com.welbevik.india.pojo.ModelReturnProducts;
import com.welbevik.india.pojo.ModelSelectedImage;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.retrofit.RetrofitClientInstance;
import com.welbevik.india.retrofit.RetrofitClientService;
import com.welbevik.india.searchableSpinner.ModelKeyValue;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FileUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateReturnPresenter extends BasePresenter<CreateReturnContract.ReturnProductView>
        implements CreateReturnContract.ReturnProductPresenter {

    @Override
    public void getReturnProduct(String orderID) {
        // The dialog is hidden before parsing, and only when a view is attached. The parser's
        // result takes one of three shapes: ModelReturnDetails goes to the view, Boolean false
        // shows the extension-disabled notice, and null shows the generic error message. Boolean
        // true does nothing.
        new VolleyRestCall(getContext()).getReturnProductDetail(orderID, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                } else return;
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object object = parser.parseReturnDetailResponse(result);
                if (object instanceof ModelReturnDetails) {
                    ModelReturnDetails details = (ModelReturnDetails) object;
                    getView().setupReturnResponse(details);
                } else if (object instanceof Boolean) {
                    if (!(boolean) object) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (object == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() != null) {
                    getView().hideLoadingDialog();
                    VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
                } else return;
            }
        });
    }

    @Override
    public void submitRMA(String order_id, String comment, boolean agree, ArrayList<ModelReturnProducts> selectedProducts, ArrayList<ModelSelectedImage> modelSelectedImages) {
        // The dialog shown here is hidden in both Retrofit callbacks, but only if the view is
        // still attached by then.
        getView().showProgressDialog(getContext().getString(R.string.loading), false);
        RetrofitClientService jsonApi = RetrofitClientInstance.getRetrofitInstance().create(RetrofitClientService.class);
        // The boolean agreement is sent as the string "1" or "0" in the agree_return_policy form
        // field.
        Call<ModelStatus> apiCall = jsonApi.uploadImages(getMultipartBody(modelSelectedImages, order_id, comment,
                agree ? "1" : "0", getItemJson(selectedProducts)));
        apiCall.enqueue(new Callback<ModelStatus>() {
            @Override
            public void onResponse(Call<ModelStatus> call, Response<ModelStatus> response) {
                if (getView() == null) return;
                // Retrofit leaves body() null for a non-successful HTTP response, so logging is
                // skipped then.
                if (response.body() != null) {
                    Log.d("--------Response Status", String.valueOf(response.body().isStatus()));
                    Log.d("-------Response Message", response.body().getMessage());
                }
                getView().hideLoadingDialog();
                ModelStatus status = response.body();
                // A null body and a body whose status is false both end in the same generic toast;
                // only a true status reaches requestSubmitted.
                if (status != null && status.isStatus()) {
                    getView().requestSubmitted(response.body());
                } else
                    getView().showToast("Something went wrong");

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (getView() == null) return;
                // Reached on transport or conversion failure, not on an HTTP error code. The toast
                // uses the context directly, and the dialog is then hidden.
                Toast.makeText(getContext(), "Something went wrong, Please try again.", Toast.LENGTH_SHORT).show();
                getView().hideLoadingDialog();
                Log.d("--------Call Response", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * isFromSpinner is not used here except to pass it unchanged to showSearchableSpinner. The
     * list is always handed to the view, but the spinner opens only when at least one country was
     * parsed.
     */
    @Override
    public void getCountryList(final boolean isFromSpinner) {
        new VolleyRestCall(getContext()).getCountryList(new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                ArrayList<ModelCountry> modelCountries = parser.parseCountryList(result);
                getView().setCountyAl(modelCountries);
                if (!modelCountries.isEmpty()) {
                    getView().showSearchableSpinner(false, isFromSpinner);
                }
            }

            // Failures are ignored: no dialog is hidden and no message is shown.
            @Override
            public void onFailure(VolleyError volleyError) {

            }
        });
    }

    /**
     * Maps each region's id to the key and its name to the value, keeping list order. An empty
     * input gives an empty list.
     */
    @Override
    public ArrayList<ModelKeyValue> getRegionsForSpinner(ArrayList<ModelRegion> regions) {
        ArrayList<ModelKeyValue> list = new ArrayList<>();
        if (!regions.isEmpty()) {
            for (ModelRegion modelRegion : regions) {
                ModelKeyValue modelKeyValue = new ModelKeyValue();
                modelKeyValue.setKey(modelRegion.getRegionId());
                modelKeyValue.setValue(modelRegion.getName());
                list.add(modelKeyValue);
            }
        }
        return list;
    }

    /**
     * Same mapping as getRegionsForSpinner, using each country's id and name. An empty input
     * returns an empty list.
     */
    @Override
    public ArrayList<ModelKeyValue> getCountriesForSpinner(ArrayList<ModelCountry> modelCountries) {
        ArrayList<ModelKeyValue> list = new ArrayList<>();
        if (!modelCountries.isEmpty()) {
            for (ModelCountry modelCountry : modelCountries) {
                ModelKeyValue modelKeyValue = new ModelKeyValue();
                modelKeyValue.setKey(modelCountry.getId());
                modelKeyValue.setValue(modelCountry.getName());
                list.add(modelKeyValue);
            }
        }
        return list;
    }

    @Override
    public void getRegionList(String id, final String regionId, final boolean isFromMap, boolean showLoading) {
        // Returns before any request is made when no view is attached, so no dialog is left
        // showing.
        if (getView() == null) return;
        if (showLoading)
            getView().showProgressDialog(getContext().getString(R.string.loading), false);
        // regionId and isFromMap are kept only so they can be passed, unchanged, to setRegion when
        // the response arrives.
        new VolleyRestCall(getContext()).getRegionList(id, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                ArrayList<ModelRegion> regionsAl = parser.parseRegionList(result);
                // The regions are set before the dialog is hidden. On failure the dialog is
                // hidden in the failure callback.
                getView().setRegion(regionsAl, regionId, isFromMap);
                getView().hideLoadingDialog();
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
            }
        });
    }

    @Override
    public void saveCustomerReturnAddress(String orderId, ModelReturnAddress modelAddress) {
        // The success path echoes the caller's own modelAddress to setupSaveAddressResponse, not
        // data from the response. The server's message is shown only as a toast.
        new VolleyRestCall(getContext()).saveReturnAddress(orderId, modelAddress, new VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyResponseParser parser = new VolleyResponseParser(getContext());
                Object object = parser.parseSuccessStatusResponse(result);
                if (object instanceof ModelStatus) {
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        getView().showToast(modelStatus.getMessage());
                        getView().setupSaveAddressResponse(modelAddress);
                    } else {
                        // A parsed status of false shows a fixed try-again alert, not the server's
                        // message.
                        DialogUtils.showErrorDialog((Activity) getContext(), getContext().getString(R.string.alert), getContext().getString(R.string.try_again_alert_msg));
                    }
                } else if (object instanceof Boolean) {
                    if (!(boolean) object) {
                        Functions.showExtensionDisabled((Activity) getContext());
                    }
                } else if (object == null) {
                    VolleyErrorHelper.getMessage((Activity) getContext(), null);
                }

            }

            @Override
            public void onFailure(VolleyError volleyError) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                VolleyErrorHelper.getMessage((Activity) getContext(), volleyError);
            }
        });
    }


    /**
     * Builds one JSON object keyed by item id. For example, an active item 7 with reason 2,
     * condition 3 and resolution 4 becomes
     * {"7":{"active":"1","reason_id":2,"condition_id":3,"resolution_id":4,"order_item_id":7,"qty_requested":"1"}}.
     */
    private String getItemJson(ArrayList<ModelReturnProducts> selectedProducts) {
        try {
            JSONObject itemParentObj = new JSONObject();
            JSONObject itemObj;
            for (int i = 0; i < selectedProducts.size(); i++) {
                ModelReturnProducts product = selectedProducts.get(i);
                itemObj = new JSONObject();
                // Inactive items get no "active" key and empty reason and condition ids, but still
                // carry their resolution id.
                if (product.isActive()) {
                    itemObj.put("active", "1");
                    itemObj.put("reason_id", product.getSelectedReasonId());
                    itemObj.put("condition_id", product.getSelectedConditionId());
                    itemObj.put("resolution_id", product.getSelectedResolutionId());
                } else {
                    itemObj.put("reason_id", "");
                    itemObj.put("condition_id", "");
                    itemObj.put("resolution_id", product.getSelectedResolutionId());
                }
                itemObj.put("order_item_id", product.getItemId());
                // The quantity requested is always "1", whatever the product holds.
                itemObj.put("qty_requested", "1");
                // JSONObject.put replaces an existing key, so two products with the same item id
                // leave only the later one.
                itemParentObj.put(product.getItemId(), itemObj);
            }
            return itemParentObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Plain form fields come first, then one "images[]" file part per selected image, in list
     * order. With no images the body holds only the fields.
     */
    private MultipartBody getMultipartBody(ArrayList<ModelSelectedImage> modelSelectedImages, String order_id, String comment,
                                           String agree, String jsonItem) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Session and store ids are read from stored preferences at build time, not passed in.
        builder.addFormDataPart("session_id", getPreference().getSessionId());
        builder.addFormDataPart("storeid", getPreference().getStoreId());
        builder.addFormDataPart("order_id", order_id);
        builder.addFormDataPart("items", jsonItem);
        builder.addFormDataPart("comment", comment);
        builder.addFormDataPart("agree_return_policy", agree);

        Log.d("-----------storeid", getPreference().getStoreId());
        Log.d("-----------order_id", order_id);
        Log.d("-----------items", jsonItem);
        Log.d("-----------comment", comment);
        Log.d("----agree_return_policy", agree);

        for (int i = 0; i < modelSelectedImages.size(); i++) {
            ModelSelectedImage image = modelSelectedImages.get(i);
            try {
                // The image URI is resolved to a file path through FileUtils.getPath. The part's
                // file name comes from that path.
                File file = new File(FileUtils.getPath(getContext(), image.getImageUri()));
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("images[]", file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure on any image discards the whole body, and null is returned instead
                // of a partial upload.
                return null;
            }
        }
        return builder.build();
    }


}
