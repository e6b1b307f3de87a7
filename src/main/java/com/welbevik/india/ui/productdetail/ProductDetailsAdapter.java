/*
 * Builds one page of a product-detail pager for each ModelProductDetails in the list, and turns
 * what the shopper picks on a page into add-to-cart, wishlist, review, share and zip-check
 * requests. Each page is first drawn from the data already held. A product-detail request then
 * refreshes the product, config and associated products in place, and the page is drawn again.
 * Option rows write the shopper's picks back into the ModelConfig objects, and manageAddToCartCall
 * later reads those picks, checks the required ones and turns them into JSON strings. The buy
 * buttons belong to the hosting ProductDetailActivity and are handed in through setBuyItemButtons,
 * which must run before any page is created; their handlers and several helpers act on the
 * activity's current position rather than on the page a view came from.
 */
package com.welbevik.india.ui.productdetail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.customviews.NumberButton;
import com.welbevik.india.listeners.OnUpdateQtyListener;
import com.welbevik.india.pojo.ModelConfig;
import com.welbevik.india.pojo.ModelProductDetails;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.pojo.ModelWishList;
import com.welbevik.india.pojo.ModelWishListItem;
import com.welbevik.india.pojo.ModelZipcode;
import com.welbevik.india.ui.fulldescription.FullDescriptionActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.review.ReviewActivity;
import com.welbevik.india.ui.sampleproduct.SampleProductActivity;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.AnimUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.GVs;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.CustomAlertDialog;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionUtils;

/**
 * The page object returned by instantiateItem is the inflated view itself, so isViewFromObject
 * compares by identity and destroyItem removes that same view. Many methods cast mActivity to
 * ProductDetailActivity, so the adapter only works inside that activity.
 */
public class ProductDetailsAdapter extends PagerAdapter {

    /**
     * Type strings compared with the product and config types sent by the server. The switch
     * statements in manageAddToCartCall and toggleButtonVisibility match them exactly, while
     * setupInitialData and setupOptionSelection compare some of them with equalsIgnoreCase.
     */
    public static final String PRODUCT_TYPE_CONFIGURABLE = "configurable";
    public static final String PRODUCT_TYPE_GROUPED = "grouped";
    private static final String PRODUCT_TYPE_SIMPLE = "simple";
    private static final String PRODUCT_TYPE_VIRTUAL = "virtual";
    private static final String PRODUCT_TYPE_BUNDLE = "bundle";
    private static final String PRODUCT_TYPE_DOWNLOADABLE = "downloadable";
    /**
     * Marker passed from the Buy Now button through manageAddToCartCall into addToCartCall; when
     * it arrives there, a successful add leads to the shopping cart instead of showing a toast.
     */
    private static final String FROM_BUY_NOW = "from_buy_now";
    /**
     * Static, so the pixel margin read by the most recent constructor is shared by every instance;
     * it sets screenSize and the padding of associated-product items.
     */
    private static int mMargin = 0;
    private Activity mActivity;
    /**
     * Assigned in instantiateItem and reused by setupOptionSelection, so option rows can only be
     * built after at least one page has been instantiated.
     */
    private LayoutInflater inflater;
    private ArrayList<ModelProductDetails> arrayList;
    private TextView tvShoppingCartItems;
    private UserPreferences mPreference;
    /**
     * When non-empty, instantiateItem fetches details by this SKU and sends an empty id; otherwise
     * it sends the product id and an empty SKU.
     */
    private String searchedProductSku = null;
    /**
     * selectedColor and selectedSize are read only by setPriceForColorAndSize, which needs both
     * non-empty, and are reset to empty by refreshOptionView.
     */
    private String selectedColor = "";
    private String selectedSize = "";
    /**
     * Buy-button views owned by the activity and shared by all pages. They come from
     * setBuyItemButtons and are used without null checks, and each instantiated page rewires their
     * listeners, so handlers look up the product through getCurrentPosition.
     */
    private LinearLayout btnContainer, btnAddToCart, btnBuyNow;
    private TextView btnOutOfStock;
    /**
     * Height given to each page's main image pager: screen width less one margin on each side.
     * Example: a 1080 px wide screen with a 24 px margin gives 1080 - 48 = 1032.
     */
    private int screenSize;
    /**
     * Last container passed to instantiateItem, returned by getViewGroupContainer.
     */
    private ViewGroup containerView;

    /**
     * Keeps the activity, the details list and the cart badge view. The list reference is stored
     * as is, so the caller and this adapter read and change the same ModelProductDetails objects.
     * The margin dimension is read in pixels and used to derive screenSize.
     */
    ProductDetailsAdapter(Activity activity,
                          ArrayList<ModelProductDetails> array,
                          TextView tvShoppingCartItems) {
        mActivity = activity;
        arrayList = array;
        this.tvShoppingCartItems = tvShoppingCartItems;
        mPreference = new UserPreferences(mActivity);
        mMargin = (int) activity.getResources().getDimension(R.dimen.margin);
        screenSize = Utils.getScreenWidth(activity) - (mMargin * 2);
    }

    /**
     * Returns true only when write-storage permission is already granted. Otherwise it asks for it
     * through the app's own PermissionUtils helper and returns false, so share stops and the
     * shopper must tap share again after granting.
     */
    private static boolean checkPermission(Activity activity) {
        if (!PermissionUtils.isGranted(activity, PermissionEnum.WRITE_EXTERNAL_STORAGE)) {
            com.welbevik.india.utility.PermissionUtils.checkWriteStoragePermission(activity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends name as subject and title and shareText as the body in a plain-text ACTION_SEND intent
     * shown through a chooser. Nothing is sent until checkPermission returns true.
     */
    public void share(Activity activity, String imagePath, String name, String shareText) {
        if (!checkPermission(activity))
            return;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TITLE, name);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * Call this before the adapter is attached to the pager: instantiateItem tags btnContainer and
     * wires btnAddToCart and btnBuyNow, and toggleButtonVisibility changes btnContainer and
     * btnOutOfStock, all without null checks.
     */
    public void setBuyItemButtons(LinearLayout linearLayout, LinearLayout btnAddToCart, LinearLayout btnBuyNow, TextView btnOutOfStock) {
        btnContainer = linearLayout;
        this.btnAddToCart = btnAddToCart;
        this.btnBuyNow = btnBuyNow;
        this.btnOutOfStock = btnOutOfStock;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @NonNull
    public ArrayList<ModelProductDetails> getProductDetails() {
        // Returns the live list, not a copy, so edits through it appear in later binds and in the
        // add-to-cart checks.
        return arrayList;
    }

    /**
     * Creates one page. It inflates the layout, draws it at once from the held data, then requests
     * fresh details and draws again when they arrive. It also wires review, wishlist and share,
     * rewires the shared buy buttons, and runs a pending automatic wishlist toggle if the activity
     * asked for one for this product. The view is added to the container before it is returned, as
     * ViewPager requires.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = Objects.requireNonNull(inflater).inflate(R.layout.product_detail_view_pager_item, container, false);
        view.setTag(position);
        setViewGroupContainer(container);

        final ModelProductDetails detail = arrayList.get(position);

        // The shared container is tagged with the position of the page instantiated most recently.
        // ViewPager also builds neighbouring pages ahead of time, so this can differ from the page
        // on screen.
        btnContainer.setTag(position);
        // The first draw uses whatever the list already holds, so the page shows content while the
        // request is still running.
        setupInitialData(view, position, detail);
        ImageView shareButton = view.findViewById(R.id.detail_btn_share);
        final ImageView btnAddToWishList = view.findViewById(R.id.detail_btn_wishlist);
        ThemeUtils.setImageDrawableColor(shareButton, 0);

        String id = "", sku = "";

        // Only one lookup key is filled: the search SKU when it is set, otherwise the product id,
        // and the other stays an empty string.
        if (searchedProductSku != null && !searchedProductSku.isEmpty()) {
            sku = searchedProductSku;
        } else {
            id = detail.getProduct().getId();
        }

        ((ProductDetailActivity) mActivity).mProgressBar.setVisibility(View.VISIBLE);
        // The callback changes the same ModelProductDetails object that the list holds, so later
        // reads through arrayList, including add-to-cart validation, see the fetched product,
        // config and associated products.
        new VolleyRestCall(mActivity).getProductDetail(id, sku, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Object modelProductDetails1 = new VolleyResponseParser(mActivity)
                        .parseProductDetails(response);
                if (modelProductDetails1 instanceof ModelProductDetails) {
                    ModelProductDetails modelProductDetails = (ModelProductDetails) modelProductDetails1;

                    // Only product, associated products and config are replaced; other state on
                    // the detail object is kept.
                    detail.setProduct(modelProductDetails.getProduct());
                    detail.setAssociatedProducts(modelProductDetails.getAssociatedProducts());
                    detail.setConfig(modelProductDetails.getConfig());
                    // PagerAdapter's default getItemPosition keeps the existing page views on
                    // notifyDataSetChanged, so the page is redrawn explicitly by the
                    // setupInitialData call below. The progress bar is hidden whether or not
                    // parsing produced details.
                    notifyDataSetChanged();

                    // The add-to-cart button's tag carries the fetched details object; the option
                    // click handlers replace it later with the page's own details.
                    btnAddToCart.setTag(modelProductDetails);
                    setupInitialData(view, position, detail);
                    ((ProductDetailActivity) mActivity).notifyAdapter();
                }

                ((ProductDetailActivity) mActivity).mProgressBar.setVisibility(View.GONE);
            }

            // On a failed request the progress bar is hidden, VolleyErrorHelper reports the error,
            // and the page keeps its first draw.
            @Override
            public void onFailure(VolleyError volleyError) {
                ((ProductDetailActivity) mActivity).mProgressBar.setVisibility(View.GONE);
                VolleyErrorHelper.getMessage(mActivity, volleyError);
            }
        });

        // One-shot request from the activity: only the page whose product id equals the activity's
        // productId clears the flag and toggles the wishlist, so pages built later do not repeat
        // it. updateWishlist works on the product at the current position, which is this product
        // only when this page is the one shown.
        if (((ProductDetailActivity) mActivity).autoAddToWishList) {
            String productId = ((ProductDetailActivity) mActivity).productId;
            if (productId.equals(arrayList.get(position).getProduct().getId())) {
                ((ProductDetailActivity) mActivity).autoAddToWishList = false;
                updateWishlist(btnAddToWishList);
            }
        }

        final LinearLayout containerProductReviews = view.findViewById(R.id.activity_product_detail_container_products_review);
        // Opens reviews for this page's product, passing its id and average rating; any exception
        // while building or starting the intent is printed and ignored.
        containerProductReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent reviewActivity = new Intent(mActivity, ReviewActivity.class);
                    reviewActivity.putExtra("productId", arrayList.get(position).getProduct().getId());
                    reviewActivity.putExtra("avg_rating", arrayList.get(position).getProduct().getAvgRating());

                    mActivity.startActivity(reviewActivity);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        btnAddToWishList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in shopper toggles the wishlist at once. Anyone else gets a snackbar
                // whose Login action starts LoginActivity for result with request code 99, marking
                // login as required and passing this product's id.
                if (mPreference.isLoggedIn()) {
                    updateWishlist(btnAddToWishList);
                } else {
                    Snackbar snackbar = Snackbar.make(view, mActivity.getString(R.string.not_loged_in), Snackbar.LENGTH_LONG);
                    // The action label is wrapped in a font tag built from the theme color string,
                    // so Html.fromHtml renders it in that color.
                    snackbar.setAction(Html.fromHtml("<font color='" + mPreference.getThemeColor() + "'>" + mActivity.getString(R.string.login_text) + "</font>"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                                    loginIntent.putExtra("login_required", true);
                                    loginIntent.putExtra("productId", arrayList.get(position).getProduct().getId());
                                    mActivity.startActivityForResult(loginIntent, 99);
                                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                                }
                            });
                    snackbar.show();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share reads the product at the activity's current position, not this page's
                // position, because the pager can keep several pages alive. The shared text is the
                // product name, a blank line, then the product URL.
                int currentPos = getCurrentPosition();
                ModelProducts modelProducts = arrayList.get(currentPos).getProduct();

                if (!modelProducts.getImage().isEmpty()) {
                    share(mActivity, modelProducts.getImage(), modelProducts.getName(), modelProducts.getName() + "\n\n" + modelProducts.getProductUrl());
                } else {
                    share(mActivity, modelProducts.getImage(), modelProducts.getName(), modelProducts.getName() + "\n\n" + modelProducts.getProductUrl());
                }
            }
        });

        // Both shared buttons get new listeners each time a page is instantiated and the last
        // wiring wins, which is why manageAddToCartCall finds the product through the current
        // position itself.
        btnAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageAddToCartCall(null, btnAddToWishList);
            }
        });

        // Buy Now runs the same checks and request as Add to Cart and only adds FROM_BUY_NOW, so a
        // success opens or returns to the cart.
        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageAddToCartCall(FROM_BUY_NOW, btnAddToWishList);
            }

        });

        container.addView(view);
        return view;
    }

    /**
     * Checks and serializes the selections of the product at the current position, then picks
     * which JSON strings to send by product type. A missing attribute choice, a missing required
     * custom option, an unpicked purchasable link, or a grouped product whose children all have
     * zero quantity shows a toast and sends nothing. Empty JSON strings are passed as null, so
     * only non-empty parts reach addToCartCall.
     */
    private void manageAddToCartCall(final String fromBuyNow, final ImageView ivWishList) {
        ModelProductDetails pDetails = arrayList.get(getCurrentPosition());

        ArrayList<ModelConfig.Attribute> attributes = pDetails.getConfig().getAttributes();

        String attributeOptionJson = "";
        String productId = pDetails.getProduct().getId();
        String productType = pDetails.getProduct().getType();

        // Every attribute must have a selection. The first one without a selection shows "please
        // select" with its label and returns before any request. Each pick becomes a one-entry map
        // from attribute id to option id.
        if (!attributes.isEmpty()) {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

            for (ModelConfig.Attribute attribute : attributes) {
                HashMap<String, String> map = new HashMap<>();
                String attributeId = attribute.getId();
                String selectedOption = attribute.getSelectedOptionId();

                if (!selectedOption.isEmpty()) {
                    showLog("Riya : " + attributeId + " : " + selectedOption);
                    map.put(attributeId, selectedOption);
                    arrayList.add(map);
                } else {
                    showToastMsg(mActivity.getString(R.string.please_select) + " " + attribute.getLabel());
                    return;
                }
            }

            // Example: attribute 93 set to option 58 and attribute 142 set to option 7 give one
            // object with key 93 mapped to "58" and key 142 mapped to "7"; JSONObject does not
            // keep key order.
            if (arrayList.size() > 0) {
                attributeOptionJson = createJsonForOption(arrayList);
            }

            showLog("Attribute Option json : " + attributeOptionJson);
        }

        String customOptionJson = "";
        ArrayList<ModelConfig.CustomOption> customOptions = pDetails.getConfig().getCustomOptions();

        // Custom options are optional unless getIsRequired() returns "1". A required option with
        // an empty selection stops the call with a toast naming its title; optional empty ones are
        // left out of the JSON.
        if (!customOptions.isEmpty()) {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

            for (ModelConfig.CustomOption option : customOptions) {
                HashMap<String, String> map = new HashMap<>();
                String optionId = option.getOptionId();
                // What the selection holds depends on the option type set up in
                // setupOptionSelection: one option type id for radio and drop_down, a comma list
                // for checkbox and multiple, typed text for field and area, or a JSON object
                // string for date types, which createJsonForOption nests as an object.
                String optionTypeId = option.getSelectedOptionId();

                if (option.getIsRequired().equals("1") && optionTypeId.isEmpty()) {
                    showToastMsg(mActivity.getString(R.string.please_select) + " " + option.getTitle());
                    return;
                }

                if (!optionTypeId.isEmpty()) {
                    showLog("Riya : " + optionId + " : " + optionTypeId);
                    map.put(optionId, optionTypeId);
                    arrayList.add(map);
                }
            }

            if (arrayList.size() > 0) {
                customOptionJson = createJsonForOption(arrayList);
            }

            showLog("Custom Option json : " + customOptionJson);
        }

        // Each grouped child adds id to quantity, zeros included. createJsonForOption then drops
        // entries whose value is "0", so a group where every child is 0 becomes an empty string
        // and the grouped case below shows the at-least-one toast.
        ArrayList<ModelProducts> groupProducts = pDetails.getConfig().getGroupProducts();
        String groupOptionJson = "";

        if (!groupProducts.isEmpty()) {
            ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

            for (ModelProducts prod : groupProducts) {
                HashMap<String, String> map = new HashMap<>();

                String id = prod.getId();
                String qty = prod.getQty();

                showLog("Riya : " + id + " : " + qty);
                map.put(id, qty);

                arrayList.add(map);
            }

            if (arrayList.size() > 0) {
                groupOptionJson = createJsonForOption(arrayList);
            }

            showLog("Group Option Json : " + groupOptionJson);
        }

        String linkJson = "";
        ModelConfig.ModelLinks modelLinks = pDetails.getConfig().getModelLinks();

        // Link ids are kept as one comma-separated string and sent as an object keyed by index.
        // Example: "21,24" gives key "0" mapped to "21" and key "1" mapped to "24". An empty
        // string still splits into one empty element under key "0".
        if (modelLinks.getModelLinkOptions().size() > 0) {
            String linkIds = modelLinks.getSelectedLinkIds();
            showLog("Riya : links : " + linkIds);

            JSONObject linkObj = new JSONObject();

            String[] ids = linkIds.split(",");
            try {
                for (int i = 0; i < ids.length; i++) {
                    linkObj.put("" + i, ids[i]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only purchasable links require a pick. The message names the links title, or the
            // generic links string when that title is empty.
            if (modelLinks.isPurchasable()) {
                if (linkIds.isEmpty()) {
                    if (modelLinks.getTitle().isEmpty()) {
                        showToastMsg(mActivity.getString(R.string.please_select) + " " + mActivity.getString(R.string.links));
                    } else {
                        showToastMsg(mActivity.getString(R.string.please_select) + " " + modelLinks.getTitle());
                    }
                    return;
                }
            }

            // For non-purchasable links, setupOptionSelection appended every link id to the
            // selection while building the rows, so linkJson is non-empty without any action from
            // the shopper.
            linkJson = linkObj.toString();
            showLog("Links Json : " + linkJson);
        }

        // Dispatch uses the product's own type, not the config type. Bundle and any type not
        // listed here fall through with no request and no message. The third argument carries
        // group JSON; the fourth carries link JSON, or attribute JSON for configurable products;
        // the fifth carries custom option JSON.
        switch (productType) {
            case PRODUCT_TYPE_DOWNLOADABLE:
                if (linkJson.isEmpty() && customOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, null, null, null,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());

                } else if (customOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, null, linkJson, null,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());

                } else if (linkJson.isEmpty()) {
                    addToCartCall(productId, productType, null, null, customOptionJson,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());

                } else {
                    addToCartCall(productId, productType, null, linkJson, customOptionJson,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());
                }
                break;

            case PRODUCT_TYPE_SIMPLE:
            case PRODUCT_TYPE_VIRTUAL:
                if (customOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, null, null, null,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());

                } else {
                    addToCartCall(productId, productType, null, null, customOptionJson,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());
                }
                break;

            case PRODUCT_TYPE_CONFIGURABLE:
                if (attributeOptionJson.isEmpty() && customOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, null, null, null,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());

                } else if (customOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, null, attributeOptionJson, null,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());

                } else if (attributeOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, null, null, customOptionJson,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());
                } else {
                    addToCartCall(productId, productType, null, attributeOptionJson, customOptionJson,
                            pDetails.getProduct().getSelectedQty(), fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());
                }
                break;

            // Grouped products always send quantity "1", since each child's quantity travels
            // inside groupOptionJson.
            case PRODUCT_TYPE_GROUPED:
                if (!groupOptionJson.isEmpty()) {
                    addToCartCall(productId, productType, groupOptionJson, null, null,
                            "1", fromBuyNow, ivWishList,
                            pDetails.getProduct().getWarrantyPeriodKey(), pDetails.getProduct().getWarrantyPeriod());
                } else {
                    showToastMsg(mActivity.getString(R.string.at_least_buy_one_product));
                }
                break;
        }
    }

    /**
     * Merges a list of one-entry maps into one JSON object and returns its text, or an empty
     * string when nothing remains. Entries with an empty key or the value "0" are skipped, and a
     * value whose text parses as a JSON object is nested rather than quoted. Example: 12 mapped to
     * "0", 15 mapped to "3" and 40 mapped to a day object's text give an object with 15 as the
     * string "3" and 40 as a nested object; a list holding only zeros gives "".
     */
    @NonNull
    private String createJsonForOption(ArrayList<HashMap<String, String>> list) {
        JSONObject object = new JSONObject();
        boolean isEmptyJson = false;
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, String> map = list.get(i);
            for (String key : map.keySet()) {
                try {
                    String value = map.get(key);
                    // The value is read with the key just taken from keySet, so it is what the
                    // caller put; callers here never put null.
                    if (!key.isEmpty() && !value.equals("0")) {
                        try {
                            // JSONTokener reads the first value only. Text such as "58" or "5,7"
                            // does not yield a JSONObject and is stored as the raw string, while
                            // text that looks like JSON but is malformed throws and is also stored
                            // as the raw string in the catch.
                            if (new JSONTokener(value).nextValue() instanceof JSONObject) {
                                object.put(key, new JSONObject(value));
                            } else {
                                object.put(key, value);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            object.put(key, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isEmptyJson = true;
                    break;
                }
            }
        }
        String json = "";
        if (!isEmptyJson) {
            json = object.toString();
            // An object with no entries is returned as an empty string so callers can test the
            // result with isEmpty().
            if (json.equals("{}")) {
                json = "";
            }
        }
        return json;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    private void showLoadingDialog(String msg) {
        DialogUtils.showProgressDialog(mActivity, msg);
    }

    private void hideLoadingDialog() {
        DialogUtils.hideProgressDialog();
    }

    /**
     * Sends the cart request behind a progress dialog. A "success" status stores the quote id in
     * GVs.QuoteId, updates the cart badge and the saved count, then shows the server message, or
     * for Buy Now leaves for the cart. Any other status shows the server message in an alert
     * dialog. The ImageView is the page's wishlist icon and is used only when the activity was
     * opened from the wishlist.
     */
    private void addToCartCall(final String productId,
                               final String productType,
                               final String groupOptionJson,
                               final String linkJsonObj,
                               final String customOptionJson,
                               final String qty,
                               final String fromBuyNow,
                               final ImageView ivImageView,
                               final String warrantyKey,
                               final String warrantyPeriod) {
        showLoadingDialog(mActivity.getString(R.string.processing));
        new VolleyRestCall(mActivity)
                .addToShoppingCart(productId, productType, groupOptionJson, linkJsonObj,
                        customOptionJson, qty, warrantyKey, warrantyPeriod, new VolleyCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    if (response != null) {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.has("status")) {
                                            // When the activity came from the wishlist, a
                                            // successful add also marks the wishlist for refresh
                                            // and calls updateWishlist, which removes the entry
                                            // when the current product has a wishlist item id and
                                            // adds one otherwise.
                                            if (((ProductDetailActivity) mActivity).isFromWishList
                                                    && jsonObject.getString("status").equals("success")) {
                                                Constants.refreshWishlist = true;
                                                updateWishlist(ivImageView);
                                            }

                                            String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                                            if (status.equals("success")) {
                                                // JSONObject.isNull is true for both a missing key
                                                // and a JSON null, so in either case the stored
                                                // quote id is an empty string.
                                                GVs.QuoteId = jsonObject.isNull("quote_id")
                                                        ? "" : jsonObject.getString("quote_id");

                                                String message = jsonObject.has("message") ? jsonObject.getString("message") : "";
                                                // The badge falls back to "0" when the response has
                                                // no cart_count.
                                                String cartCount = jsonObject.has("cart_count") ? jsonObject.getString("cart_count") : "0";

                                                hideLoadingDialog();

                                                tvShoppingCartItems.setText(cartCount);
                                                mPreference.setCartCount(cartCount);

                                                // With the Buy Now marker, an activity opened from
                                                // the shopping cart clears that flag and finishes so
                                                // the shopper returns to the cart screen; otherwise
                                                // a new ShoppingCartActivity starts. The slide
                                                // animation runs in both cases.
                                                if (fromBuyNow != null && fromBuyNow.equals(FROM_BUY_NOW)) {
                                                    if (((ProductDetailActivity) mActivity).fromShoppingCart) {
                                                        ((ProductDetailActivity) mActivity).fromShoppingCart = false;
                                                        mActivity.finish();
                                                    } else {
                                                        Intent cartIntent = new Intent(mActivity, ShoppingCartActivity.class);
                                                        mActivity.startActivity(cartIntent);
                                                    }

                                                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                                                } else {
                                                    Utils.showToast(mActivity, message);
                                                }

                                            } else {
                                                String msg = jsonObject.has("message") ? jsonObject.getString("message") : "";
                                                DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), msg, "error");
                                            }
                                        } else {
                                            hideLoadingDialog();
                                        }
                                    }
                                } catch (JSONException e) {
                                    hideLoadingDialog();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(VolleyError volleyError) {
                                hideLoadingDialog();
                                VolleyErrorHelper.getMessage(mActivity, volleyError);
                            }
                        });
    }

    /**
     * Rebuilds one indicator per image inside llContainer, with the first drawn active and the
     * rest inactive; tapping an indicator moves the image pager to that index. The page-change
     * listener in setupImageViewPager recolors them later and relies on each inflated indicator
     * being a LinearLayout whose first child is the ImageView.
     */
    private void createPageIndicator(String[] img, final LinearLayout llContainer, final ViewPager viewPager) {
        try {
            llContainer.removeAllViews();
            for (int i = 0; i < img.length; i++) {
                View inflate = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.view_pager_indicator, null);
                final ImageView imageView = inflate.findViewById(R.id.view_page_indicator_id);
                llContainer.addView(inflate);

                if (i == 0) {
                    ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_active_1);
                } else {
                    ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_inactive_1);
                }

                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds every part of one page from modelDetails: quantity spinner, warranty and zip-check
     * cards, name and prices, rating, description and specification tabs, images, option rows,
     * wishlist icon and associated products. The main container is hidden during binding and shown
     * at the end even if a step throws, because those steps share one catch that only prints. It
     * runs twice for each page, before and after the detail fetch, so every listener is set again
     * each time.
     */
    private void setupInitialData(final View view, final int position, final ModelProductDetails modelDetails) {

        view.findViewById(R.id.product_detail_main_container).setVisibility(View.GONE);

        final ModelProducts mModelProductDetails = modelDetails.getProduct();

        final TextView noDetailLayout = view.findViewById(R.id.no_detail_layout);
        noDetailLayout.setOnClickListener(null);


        Spinner qtySpinner = view.findViewById(R.id.product_detail_qty_spinner);
        RelativeLayout qtyBtnLayout = view.findViewById(R.id.product_detail_btn_qty);
        final TextView tvQty = view.findViewById(R.id.product_detail_tv_qty);

        // The spinner's tag holds this product, and both initSpinner and its listener read the
        // product from there, so a quantity choice is written to this page's product.
        qtySpinner.setTag(mModelProductDetails);
        initSpinner(qtySpinner, tvQty);

        CardView qtyContainer = view.findViewById(R.id.product_detail_qty_layout);
        CardView warrantyLayout = view.findViewById(R.id.product_detail_warranty_period_layout);
        CardView codeCheckerLayout = view.findViewById(R.id.product_detail_check_zip_availability);
        TextView tvWarrantyPeriodKey = view.findViewById(R.id.activity_product_detail_warranty_period_label);
        final EditText etZipCode = view.findViewById(R.id.checkout_et_zip_code);
        TextView tvWarrantyPeriod = view.findViewById(R.id.product_detail_tv_warranty_period);
        Button btnCheckAvailability = codeCheckerLayout.findViewById(R.id.product_detail_btn_check_availability);
        ThemeUtils.setBackgroundSecondartColor(btnCheckAvailability, 0);
        // The warranty card shows only when a warranty key label exists; the same key and period
        // are passed to every add-to-cart request.
        if (!modelDetails.getProduct().getWarrantyPeriodKey().isEmpty()) {
            tvWarrantyPeriodKey.setText(modelDetails.getProduct().getWarrantyPeriodKey());
            tvWarrantyPeriod.setText(modelDetails.getProduct().getWarrantyPeriod());
            warrantyLayout.setVisibility(View.VISIBLE);
        } else {
            warrantyLayout.setVisibility(View.GONE);
        }

        // The zip-check card appears only for products whose isCodeChecker flag is set.
        if (modelDetails.getProduct().isCodeChecker()) {
            codeCheckerLayout.setVisibility(View.VISIBLE);
        } else {
            codeCheckerLayout.setVisibility(View.GONE);
        }

        btnCheckAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(mActivity);

                String zipCode = etZipCode.getText().toString();
                if (zipCode.isEmpty()) {
                    Utils.showToast(mActivity, "Plaese Enter zipcode");
                } else {
                    // The progress dialog opens and the field is cleared before the request;
                    // checkZipCode closes the dialog in both callbacks.
                    showLoadingDialog("Please wait...");
                    etZipCode.setText("");
                    checkZipCode(zipCode);
                }
            }
        });

        // Grouped products hide the single quantity picker, because each child row has its own
        // NumberButton and the cart request sends "1".
        if (mModelProductDetails.getType().equals(PRODUCT_TYPE_GROUPED)) {
            qtyContainer.setVisibility(View.GONE);
        } else {
            qtyContainer.setVisibility(View.VISIBLE);
        }

        ((ProductDetailActivity) mActivity).hideNoProductFound();
        // A product with an empty id, or of bundle type, shows the no-detail message in place of
        // the detail layout; the rest of the binding still runs.
        if (!mModelProductDetails.getId().isEmpty()
                && !(mModelProductDetails.getType().equals(PRODUCT_TYPE_BUNDLE))) {

            view.findViewById(R.id.pager_detail_layout).setVisibility(View.VISIBLE);
            noDetailLayout.setVisibility(View.GONE);

        } else {
            view.findViewById(R.id.pager_detail_layout).setVisibility(View.GONE);
            noDetailLayout.setVisibility(View.VISIBLE);

        }

        final TextView tvProductName = view.findViewById(R.id.activity_product_detail_tv_product_name);
        final TextView tvPrice = view.findViewById(R.id.activity_product_detail_tv_price);
        final TextView tvFinalPrice = view.findViewById(R.id.activity_product_detail_tv_final_price);
        TextView tvAsLowAsText = view.findViewById(R.id.product_detail_as_low_as_text);
        final TextView tvDescription = view.findViewById(R.id.activity_product_detail_toggle_detail_desc);
        final WebView wvProductContainer = view.findViewById(R.id.webview_product_description);
        final TextView tvDetail = view.findViewById(R.id.tvDetailLabel);
        final TextView tvSpecification = view.findViewById(R.id.tvSpecLabel);
        ThemeUtils.setTextColor(tvFinalPrice);
        final TextView tvPriceOff = view.findViewById(R.id.details_tv_price_off);
        LinearLayout llSpecialPriceContainer = view.findViewById(R.id.product_detail_special_price_layout);
        LinearLayout llRatingLayout = view.findViewById(R.id.rating_layout);
        LinearLayout detailReviewCountContainer = view.findViewById(R.id.details_review_count_2_layout);
        final TextView tvShortDescription = view.findViewById(R.id.activity_product_detail_tv_short_description);
        ImageView detailReviewCountArrowIc = detailReviewCountContainer.findViewById(R.id.details_review_count_2_arrow);
        ThemeUtils.setBackgroundColor(llRatingLayout, 0);
        ThemeUtils.setImageDrawableColor(detailReviewCountArrowIc, 0);
        RatingBar ratingBar = view.findViewById(R.id.activity_product_detail_product_avg_rating);

        // A RatingBar's progress drawable has three layers: 0 for the background, 1 for secondary
        // progress and 2 for progress. Filled and partly filled stars take the theme color and
        // empty stars turn light gray.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(mPreference.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(Color.parseColor(mPreference.getThemeColor()), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP);

        TextView tvRating = view.findViewById(R.id.details_rating);
        TextView tvProductReviewCount = view.findViewById(R.id.details_review_count_2);
        ThemeUtils.setTextColor(tvProductReviewCount);
        tvProductReviewCount.setText(mModelProductDetails.getReviewCount().concat(" ").concat(mActivity.getResources().getString(R.string.review_text)));

        tvShortDescription.setVisibility(View.VISIBLE);
        wvProductContainer.setVisibility(View.GONE);
        // The specification HTML is placed in a body whose text alignment follows the RTL
        // preference; the %s slot receives the specification text.
        final String content = mPreference.isRtl() ? "<html><body style=\"text-align:right\"> %s </body></Html>" : "<html><body style=\"text-align:left\"> %s </body></Html>";

        // JavaScript is enabled for the specification page. The WebViewClient set further down
        // returns true from shouldOverrideUrlLoading, so links inside it do not navigate away.
        wvProductContainer.getSettings().setJavaScriptEnabled(true);
        wvProductContainer.setOnClickListener(null);
        wvProductContainer.loadDataWithBaseURL(null, String.format(content, mModelProductDetails.getSpecification()),
                "text/html", "utf-8", null);

        // The short description is used unless it is empty or the literal text "null"; then the
        // full description is used; with neither, the text view is hidden. The Details tab repeats
        // this choice.
        if (!mModelProductDetails.getShortDesc().isEmpty() && !mModelProductDetails.getShortDesc().equals("null")) {
            tvShortDescription.setText(Html.fromHtml(mModelProductDetails.getShortDesc()));

        } else if (!mModelProductDetails.getDesc().isEmpty()) {
            tvShortDescription.setText(Html.fromHtml(mModelProductDetails.getDesc()));

        } else {
            tvShortDescription.setVisibility(View.GONE);
        }

        ThemeUtils.setTextColor(tvDetail);
        // Details tab: shows the description texts, hides the WebView, colors its own label with
        // the theme color and returns the Specification label to the primary text color.
        tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wvProductContainer.setVisibility(View.GONE);
                tvDescription.setVisibility(View.VISIBLE);

                tvShortDescription.setVisibility(View.VISIBLE);
                tvDetail.setTextColor(Color.parseColor(mPreference.getThemeColor()));
                tvSpecification.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));

                if (!mModelProductDetails.getShortDesc().isEmpty() && !mModelProductDetails.getShortDesc().equals("null")) {
                    tvShortDescription.setText(Html.fromHtml(mModelProductDetails.getShortDesc()));

                } else if (!mModelProductDetails.getDesc().isEmpty()) {
                    tvShortDescription.setText(Html.fromHtml(mModelProductDetails.getDesc()));

                } else {
                    tvShortDescription.setVisibility(View.GONE);
                }
            }
        });

        // Specification tab: hides the description texts, shows the WebView and reloads the
        // specification HTML each time it is picked.
        tvSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDescription.setVisibility(View.GONE);
                wvProductContainer.setVisibility(View.VISIBLE);
                tvShortDescription.setVisibility(View.GONE);

                tvSpecification.setTextColor(Color.parseColor(mPreference.getThemeColor()));
                tvDetail.setTextColor(mActivity.getResources().getColor(R.color.text_color_primary));
                wvProductContainer.loadDataWithBaseURL(null, String.format(content, mModelProductDetails.getSpecification()),
                        "text/html", "utf-8", null);
            }
        });

        // The "as low as" label shows only for configurable products, compared case-insensitively.
        if (mModelProductDetails.getType().equalsIgnoreCase(PRODUCT_TYPE_CONFIGURABLE)) {
            tvAsLowAsText.setVisibility(View.VISIBLE);
        } else {
            tvAsLowAsText.setVisibility(View.GONE);
        }

        // The review-count link opens reviews for the product at the current position rather than
        // this page's position.
        detailReviewCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int currentPosition = getCurrentPosition();
                    Intent reviewActivity = new Intent(mActivity, ReviewActivity.class);
                    reviewActivity.putExtra("productId", arrayList.get(currentPosition).getProduct().getId());
                    reviewActivity.putExtra("avg_rating", arrayList.get(currentPosition).getProduct().getAvgRating());
                    mActivity.startActivity(reviewActivity);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        final ImageView byiButton = view.findViewById(R.id.detail_btn_byi);
        ThemeUtils.setImageDrawableColor(byiButton, 0);
        // INVISIBLE rather than GONE keeps the button's space when the product has no byi URL; a
        // tap passes the URL to the activity's checkCameraStoragePermission.
        byiButton.setVisibility(mModelProductDetails.getByiUrl().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        byiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mModelProductDetails.getByiUrl().isEmpty()) {
                    ((ProductDetailActivity) mActivity).checkCameraStoragePermission(mModelProductDetails.getByiUrl());
                }
            }
        });

        try {
            tvProductName.setText(mModelProductDetails.getName());
            setupPriceWithDiscount(mModelProductDetails, tvPrice, tvFinalPrice, tvPriceOff, llSpecialPriceContainer);

            // The average rating is divided by 20 to give stars. Example: "70" becomes 3.5. Null,
            // empty, the text "null", "0" or text that is not a number leave the rating at 0.
            float prodAvgRating = 0f;
            if (mModelProductDetails.getAvgRating() != null) {
                if (!mModelProductDetails.getAvgRating().isEmpty()
                        && !mModelProductDetails.getAvgRating().equals("null")
                        && !mModelProductDetails.getAvgRating().equals("0")) {
                    try {
                        prodAvgRating = Float.valueOf(mModelProductDetails.getAvgRating());
                        prodAvgRating /= 20.0;
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }

            ratingBar.setRating(prodAvgRating);
            // With no reviews the rating text shows 0.0 and the review link is hidden; otherwise
            // the rating layout and link show, and the text is the computed star value, such as
            // 3.5.
            if (mModelProductDetails.getReviewCount().isEmpty() || mModelProductDetails.getReviewCount().equals("null") || mModelProductDetails.getReviewCount().equals("0")) {
                tvRating.setText("0.0");
                detailReviewCountContainer.setVisibility(View.GONE);
            } else {
                llRatingLayout.setVisibility(View.VISIBLE);
                detailReviewCountContainer.setVisibility(View.VISIBLE);
                tvRating.setText(String.valueOf(prodAvgRating));
            }


            ThemeUtils.setTextColor(tvDescription);
            LinearLayout productDescriptionContainer = view.findViewById(R.id.activity_product_detail_desc_container);
            productDescriptionContainer.setOnClickListener(null);
            wvProductContainer.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });

            tvDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent descIntent = new Intent(mActivity, FullDescriptionActivity.class);
                    descIntent.putExtra("name", mModelProductDetails.getName());
                    descIntent.putExtra("desc", mModelProductDetails.getDesc());
                    mActivity.startActivity(descIntent);
                }
            });


            // The shared button container is made visible first, then toggleButtonVisibility may
            // hide it for the product at the current position, which during neighbour creation
            // need not be this page's product.
            btnContainer.setVisibility(View.VISIBLE);
            toggleButtonVisibility(arrayList.get(getCurrentPosition()));

            // Images and option rows are built for this page; setupOptionSelection reads the
            // config type from the list at this position.
            setupImageViewPager(view, position);
            setupOptionSelection(view, position, modelDetails);

            ImageView btnWishList = view.findViewById(R.id.detail_btn_wishlist);
            // The wishlist icon's tag holds the wishlist item id when the product is listed, and
            // null otherwise.
            if (mModelProductDetails.isWishListed()) {
                btnWishList.setTag(mModelProductDetails.getWishListItemId());
                ThemeUtils.setWishListDrawableColor(btnWishList, R.drawable.ic_vector_wishlist);
            } else {
                btnWishList.setTag(null);
                ThemeUtils.setWishListDrawableColor(btnWishList, R.drawable.ic_vector_unwishlist);
            }

            setupAssociateProducts(view, modelDetails);

        } catch (Exception e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.product_detail_main_container).setVisibility(View.VISIBLE);

    }

    /**
     * Checks delivery to a zip code. A parsed ModelZipcode with a true status shows availability
     * and estimated time in a success dialog; a false status shows its message as a warning; any
     * other parse result goes to Utils.handleFailureResponse. Both callbacks close the loading
     * dialog opened by the button.
     */
    private void checkZipCode(String zipCode) {
        new VolleyRestCall(mActivity).checkZipCode(zipCode, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoadingDialog();

                Object modelZipcode1 = new VolleyResponseParser(mActivity).parseSuccessZipcodeResponse(response);
                if (modelZipcode1 instanceof ModelZipcode) {
                    ModelZipcode modelZipcode = (ModelZipcode) modelZipcode1;
                    boolean isStatus = modelZipcode.isStatus();

                    if (isStatus) {
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.success), modelZipcode.getAvailable() + ".\n" + modelZipcode.getEstimatedTime(), "success");
                    } else {
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), modelZipcode.getMessage(), "warning");
                    }
                } else {
                    Utils.handleFailureResponse(mActivity, modelZipcode1);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                hideLoadingDialog();
                VolleyErrorHelper.getMessage(mActivity, volleyError);

            }
        });
    }

    /**
     * Fills the quantity spinner with 1 to 5, the product's current quantity when it is outside
     * that range, and a last "more" entry, then selects the current quantity. The stored quantity
     * must be numeric text, since it is parsed with Integer.parseInt.
     */
    private void initSpinner(final Spinner spinner, final TextView tvQty) {
        ModelProducts prod = (ModelProducts) spinner.getTag();
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("1");
        arrayList.add("2");
        arrayList.add("3");
        arrayList.add("4");
        arrayList.add("5");

        // Example: a quantity of "8" is added after 1 to 5, giving 1,2,3,4,5,8,More; "3" is
        // already listed and is not added again; "0" adds nothing.
        if (Integer.parseInt(prod.getSelectedQty()) != 0) {
            boolean isExist = false;
            for (String s : arrayList) {
                if (s.equals(prod.getSelectedQty())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                arrayList.add(prod.getSelectedQty());
            }
        }
        arrayList.add(mActivity.getString(R.string.more));

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, arrayList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Selects the entry equal to the stored quantity; with no match the spinner stays on its
        // first entry.
        for (int i = 0; i < arrayList.size(); i++) {
            String qty = arrayList.get(i);
            if (prod.getSelectedQty().equals(qty)) {
                spinner.setSelection(i);
            }
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ModelProducts modelProductDetails = (ModelProducts) spinner.getTag();
                if (view != null) {
                    // Hides the spinner's own selected-item view; tvQty shows the quantity label
                    // and value instead.
                    view.setVisibility(View.INVISIBLE);
                }
                String qty = (String) parent.getSelectedItem();

                tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + qty);

                // Only a value that differs from the stored quantity is handled, so choosing the
                // current value again does nothing.
                if (!modelProductDetails.getSelectedQty().equals(qty)) {
                    // Choosing the "more" entry opens a quantity dialog. A new value is inserted
                    // just before "more" and selected. Example: 1 to 5 plus More with input 12
                    // becomes 1,2,3,4,5,12,More, and index 7 - 2 = 5 is selected. A value already
                    // in the list is only stored. An empty input keeps the stored quantity and
                    // moves the spinner to its first entry.
                    if (qty.contains(mActivity.getString(R.string.more))) {
                        CustomAlertDialog.showQtyUpdateDialog(mActivity, mActivity.getString(R.string.add_qty), new OnUpdateQtyListener() {
                            @Override
                            public void validUserInput(String qty) {
                                Utils.hideKeyboard(mActivity);

                                if (!qty.isEmpty()) {
                                    if (!arrayList.contains(qty)) {
                                        arrayList.add(arrayList.size() - 1, qty);
                                        adapter.notifyDataSetChanged();
                                        spinner.setSelection(arrayList.size() - 2);
                                    }
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + qty);
                                    modelProductDetails.setSelectedQty(qty);
                                } else {
                                    tvQty.setText(mActivity.getString(R.string.qty_label_with_colon) + " " + modelProductDetails.getSelectedQty());
                                    modelProductDetails.setSelectedQty(modelProductDetails.getSelectedQty());
                                    spinner.setSelection(0);
                                }
                            }
                        });
                    } else {
                        modelProductDetails.setSelectedQty(qty);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * With a discount other than "0", the discount label shows that number, a percent sign and the
     * off text; the special price becomes the final price and the regular price is shown struck
     * through. Example: discount "20" shows "20% " followed by the off text. With "0", the regular
     * price, discount label and special-price container are hidden and the regular price is the
     * final price.
     */
    private void setupPriceWithDiscount(ModelProducts model, TextView tvPrice, TextView tvFinalPrice, TextView tvPriceOff, LinearLayout llSpecialPriceContainer) {
        String specialPrice = model.getSpecialPrice();

        String price = model.getPrice();

        if (!model.getDiscount().equals("0")) {
            tvPriceOff.setText(model.getDiscount() + "% " + mActivity.getString(R.string.per_off_string));
            tvFinalPrice.setText(specialPrice);
            tvPrice.setText(price);
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOff.setVisibility(View.VISIBLE);
            llSpecialPriceContainer.setVisibility(View.VISIBLE);

        } else {
            tvPrice.setVisibility(View.GONE);
            tvPriceOff.setVisibility(View.GONE);
            llSpecialPriceContainer.setVisibility(View.GONE);
            tvFinalPrice.setText(model.getPrice());
        }


    }

    /**
     * Shows or hides the shared buy-button container for one product, using the config type when
     * it is non-empty and the product type otherwise. Simple needs a status other than "0" and a
     * qty that is not the out-of-stock text; configurable needs a non-zero config status and at
     * least one attribute; grouped needs a non-zero config status and at least one child. Types
     * that reach none of the cases leave the container as it was.
     */
    public void toggleButtonVisibility(ModelProductDetails modelProductDetails) {
        ArrayList<ModelConfig.Attribute> attributes = modelProductDetails.getConfig().getAttributes();
        ArrayList<ModelProducts> associateProducts = modelProductDetails.getAssociatedProducts();

        String productType = modelProductDetails.getConfig().getType().isEmpty()
                ? modelProductDetails.getProduct().getType()
                : modelProductDetails.getConfig().getType();

        int configProductsStatus = modelProductDetails.getConfig().getStatus();

        // The out-of-stock view is made visible first; only bundle and empty types hide it again.
        btnOutOfStock.setVisibility(View.VISIBLE);

        switch (productType) {
            case PRODUCT_TYPE_SIMPLE:
                String mainProductStatus = modelProductDetails.getProduct().getStatus();
                String qty = modelProductDetails.getProduct().getQty();

                if (!mainProductStatus.equals("0")
                        && !qty.equalsIgnoreCase(mActivity.getString(R.string.out_of_stock_text))) {
                    btnContainer.setVisibility(View.VISIBLE);
                } else {
                    btnContainer.setVisibility(View.GONE);
                    showLog("R-" + modelProductDetails.getProduct().getName() + " is out of stock.");
                }
                break;

            case PRODUCT_TYPE_CONFIGURABLE:
                if (configProductsStatus != 0 && !attributes.isEmpty()) {
                    btnContainer.setVisibility(View.VISIBLE);

                } else {
                    btnContainer.setVisibility(View.GONE);
                }
                break;

            case PRODUCT_TYPE_GROUPED:
                ArrayList<ModelProducts> groupProducts = modelProductDetails.getConfig().getGroupProducts();

                if (configProductsStatus != 0 && !groupProducts.isEmpty()) {
                    btnContainer.setVisibility(View.VISIBLE);
                } else {
                    btnContainer.setVisibility(View.GONE);
                }
                break;

            case PRODUCT_TYPE_BUNDLE:
            case "":
                btnContainer.setVisibility(View.GONE);
                btnOutOfStock.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the page's image pager and sizes its height to screenSize. A page-change listener
     * marks the selected indicator active and all the others inactive.
     */
    private void setupImageViewPager(final View v, int currentPos) {
        ViewPager mainImageViewPager = v.findViewById(R.id.activity_product_detail_image_view_pager);
        final ModelProducts mProductDetails = arrayList.get(currentPos).getProduct();
        mainImageViewPager.getLayoutParams().height = this.screenSize;

        final LinearLayout imgIndicatorContainer = v.findViewById(R.id.activity_product_detail_container_viewPager_indicator);

        String[] imgArray = new String[]{mProductDetails.getImage()};

        // The images array replaces the single main image only when it holds more than one entry,
        // so a one-entry array is ignored in favour of getImage().
        if (mProductDetails.getImages().length > 1) {
            imgArray = mProductDetails.getImages();
        }

        mainImageViewPager.setAdapter(new ImageViewPagerAdapter(mActivity, imgArray));
        createPageIndicator(imgArray, imgIndicatorContainer, mainImageViewPager);
        mainImageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < imgIndicatorContainer.getChildCount(); j++) {
                    View innerView = imgIndicatorContainer.getChildAt(j);
                    LinearLayout llInnerView = (LinearLayout) innerView;
                    ImageView imageView = (ImageView) llInnerView.getChildAt(0);

                    if (j == i) {
                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_active_1);
                    } else {
                        ThemeUtils.setImageDrawableColor(imageView, R.drawable.indicator_inactive_1);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds the option card for one page. Grouped products get one quantity row per child;
     * other products get a row per attribute (swatches or text chips), a row per custom option
     * other than file, and for downloadable configs a row of links. Every control writes its pick
     * into the matching model object, which manageAddToCartCall reads later. The refresh icon
     * clears the attribute and custom picks and calls this method again.
     */
    private void setupOptionSelection(final View view, final int position, final ModelProductDetails modelDetails) {

        CardView cardView = view.findViewById(R.id.product_detail_option_layout);
        final ImageView ivRefresh = view.findViewById(R.id.product_detail_refersh_iv);
        ThemeUtils.setImageDrawableColor(ivRefresh, 0);
        final LinearLayout optionContainer = view.findViewById(R.id.product_detail_option_container);

        // Rows are always rebuilt from an empty container, so refresh and repeated binds do not
        // stack duplicate rows.
        if (optionContainer.getChildCount() > 0)
            optionContainer.removeAllViews();

        if (modelDetails != null) {

            /*****start group product option*******/
            if (arrayList.get(position).getConfig().getType().equalsIgnoreCase(PRODUCT_TYPE_GROUPED)) {
                // Grouped products show their child rows without the refresh icon; the card is
                // hidden when there are no children.
                if (modelDetails.getConfig().getGroupProducts().size() > 0) {
                    setupGroupOptionLayout(optionContainer, modelDetails.getConfig().getGroupProducts(), modelDetails.getAssociatedProducts());
                    ivRefresh.setVisibility(View.GONE);
                    cardView.setVisibility(View.VISIBLE);
                } else {
                    cardView.setVisibility(View.GONE);
                }

            } else {
                if (modelDetails.getConfig().getAttributes().size() > 0) {

                    ArrayList<ModelConfig.Attribute> list1 = modelDetails.getConfig().getAttributes();
                    // Each attribute row's value container is tagged with the attribute id; the
                    // click handlers and updateOptionSelectionUI find rows through that tag.
                    for (int i = 0; i < list1.size(); i++) {
                        View mainLayout = inflater.inflate(R.layout.new_option_container_layout, optionContainer, false);

                        final TextView optionLabelTV = (TextView) mainLayout.findViewById(R.id.option_label_tv);
                        final TextView selectedOption = mainLayout.findViewById(R.id.option_selected_option_tv);
                        final LinearLayout llValueContainer = (LinearLayout) mainLayout.findViewById(R.id.option_container_scroll);
                        final HorizontalScrollView scrollView = mainLayout.findViewById(R.id.option_horizontal_scroll);
                        scrollView.setVisibility(View.VISIBLE);
                        llValueContainer.setOrientation(LinearLayout.HORIZONTAL);

                        llValueContainer.setTag(modelDetails.getConfig().getAttributes().get(i).getId());

                        optionLabelTV.setText(modelDetails.getConfig().getAttributes().get(i).getLabel());

                        final String labelCode = modelDetails.getConfig().getAttributes().get(i).getCode();

                        final ModelStore modelStore = Utils.getCurrentStore(mActivity);
                        // Attributes coded color or manufacturer, compared case-insensitively,
                        // show swatches; every other code shows text chips.
                        if (labelCode.equalsIgnoreCase("color")
                                || labelCode.equalsIgnoreCase("manufacturer")) {

                            for (int k = 0; k < modelDetails.getConfig().getAttributes().get(i).getOptions().size(); k++) {
                                View parentLayout = inflater.inflate(R.layout.option_color_layout, llValueContainer, false);
                                final ImageView colorFilter = parentLayout.findViewById(R.id.option_iv);

                                parentLayout.setTag(modelDetails.getConfig().getAttributes().get(i).getOptions().get(k).getId());

                                // A swatch value starting with # is parsed as a color and tints
                                // the image; any other value is loaded through Glide as an image
                                // URL.
                                if (!modelDetails.getConfig().getAttributes().get(i).getOptions().get(k).getOptionImage().startsWith("#")) {
                                    setupImage(colorFilter, modelDetails.getConfig().getAttributes().get(i).getOptions().get(k).getOptionImage());

                                } else {
                                    colorFilter.setColorFilter(Color.parseColor(modelDetails.getConfig().getAttributes().get(i).getOptions().get(k).getOptionImage()));

                                }

                                // Records the clicked option id on the attribute whose id equals
                                // this row's tag, shows its label, and highlights it while
                                // resetting the other swatches. Index j is used for both the child
                                // view and the attribute's option, so children must stay in option
                                // order. Afterwards the other attributes are narrowed to options
                                // that share a product with this pick, and the add-to-cart tag is
                                // updated.
                                parentLayout.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String optionId = v.getTag().toString();

                                        for (int i = 0; i < modelDetails.getConfig().getAttributes().size(); i++) {
                                            ModelConfig.Attribute attribute = modelDetails.getConfig().getAttributes().get(i);
                                            ViewGroup parent = (ViewGroup) v.getParent();

                                            if (((ViewGroup) v.getParent()).getTag().toString().equals(attribute.getId())) {
                                                for (int j = 0; j < parent.getChildCount(); j++) {
                                                    String tag = parent.getChildAt(j).getTag().toString();
                                                    View childView = parent.getChildAt(j).findViewById(R.id.option_iv);

                                                    if (optionId.equals(tag)) {
                                                        attribute.setSelectedOptionId(optionId);
                                                        String price = attribute.getOptions().get(j).getPrice();

                                                        // A price that is empty or "0" shows the label
                                                        // alone. Otherwise the store currency code is put in
                                                        // front unless the price already contains it.
                                                        // Example: price "5.00" with code USD for option red
                                                        // shows "(Red - USD5.00)".
                                                        if (!price.isEmpty() && !price.equals("0")) {
                                                            if (!price.contains(modelStore.getCurrencyCode()))
                                                                price = modelStore.getCurrencyCode() + price;

                                                            selectedOption.setText("(" + Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()) + " - " + price + ")");
                                                        } else {
                                                            selectedOption.setText("(" + Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()) + ")");
                                                        }

                                                        ThemeUtils.setViewPagerSelector(childView);

                                                    } else {
                                                        if (!attribute.getOptions().get(j).getOptionImage().startsWith("#")) {
                                                            // Image swatches are deselected with the border
                                                            // drawable and color swatches with the theme
                                                            // deselector.
                                                            childView.setBackgroundResource(R.drawable.border);
                                                        } else {
                                                            ThemeUtils.setViewPagerDeSelector(childView);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        getSelectedPosition(modelDetails.getConfig().getAttributes(), optionId, mainLayout);

                                        // After each pick, the add-to-cart button's tag holds this
                                        // page's details.
                                        btnAddToCart.setTag(modelDetails);
                                    }
                                });

                                llValueContainer.addView(parentLayout);
                            }
                        } else {
                            // Text chips follow the same selection rules as swatches, and all
                            // chips start deselected.
                            for (int k = 0; k < modelDetails.getConfig().getAttributes().get(i).getOptions().size(); k++) {
                                View parentLayout = inflater.inflate(R.layout.option_size_layout, llValueContainer, false);
                                final TextView optionLabel = parentLayout.findViewById(R.id.option_tv);
                                parentLayout.setTag(modelDetails.getConfig().getAttributes().get(i).getOptions().get(k).getId());
                                optionLabel.setText(modelDetails.getConfig().getAttributes().get(i).getOptions().get(k).getLabel());
                                ThemeUtils.setViewPagerDeSelector(optionLabel);
                                parentLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String optionId = v.getTag().toString();


                                        for (int i = 0; i < modelDetails.getConfig().getAttributes().size(); i++) {
                                            ModelConfig.Attribute attribute = modelDetails.getConfig().getAttributes().get(i);
                                            ViewGroup parent = (ViewGroup) v.getParent();

                                            if (((ViewGroup) v.getParent()).getTag().toString().equals(attribute.getId())) {
                                                for (int j = 0; j < parent.getChildCount(); j++) {
                                                    String tag = parent.getChildAt(j).getTag().toString();
                                                    View childView = parent.getChildAt(j).findViewById(R.id.option_tv);

                                                    if (optionId.equals(tag)) {
                                                        String price = attribute.getOptions().get(j).getPrice();
                                                        attribute.setSelectedOptionId(optionId);

                                                        if (!price.isEmpty() && !price.equals("0")) {
                                                            if (!price.contains(modelStore.getCurrencyCode()))
                                                                price = modelStore.getCurrencyCode() + price;

                                                            selectedOption.setText("(" + Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()) + " - " + price + ")");
                                                        } else {
                                                            selectedOption.setText("(" + Utils.capitalizeInitial(attribute.getOptions().get(j).getLabel()) + ")");
                                                        }

                                                        ThemeUtils.setViewPagerSelector(childView);

                                                    } else {
                                                        ThemeUtils.setViewPagerDeSelector(childView);
                                                    }
                                                }
                                            }
                                        }

                                        getSelectedPosition(modelDetails.getConfig().getAttributes(), optionId, mainLayout);

                                        btnAddToCart.setTag(modelDetails);
                                    }
                                });

                                llValueContainer.addView(parentLayout);
                            }
                        }

                        optionContainer.addView(mainLayout);
                    }

                }

                // Each custom option other than file gets a row. Its controls are built only from
                // the config options whose option id equals the custom option's id, and they store
                // the pick in that CustomOption's selected id.
                for (int j = 0; j < modelDetails.getConfig().getCustomOptions().size(); j++) {
                    ArrayList<ModelConfig.CustomOption> list = modelDetails.getConfig().getCustomOptions();
                    String optionType = list.get(j).getType();

                    if (!optionType.equals("file")) {
                        View mainLayout = inflater.inflate(R.layout.new_option_container_layout, optionContainer, false);
                        final TextView optionLabelTV = mainLayout.findViewById(R.id.option_label_tv);
                        final LinearLayout llValueContainer = mainLayout.findViewById(R.id.option_container);
                        final HorizontalScrollView scrollView = mainLayout.findViewById(R.id.option_horizontal_scroll);
                        scrollView.setVisibility(View.GONE);
                        llValueContainer.setOrientation(LinearLayout.HORIZONTAL);

                        optionLabelTV.setText(modelDetails.getConfig().getCustomOptions().get(j).getTitle());

                        if (!optionType.isEmpty() && (optionType.equalsIgnoreCase("drop_down")
                                || optionType.equalsIgnoreCase("radio"))) {
                            View parentLayout = inflater.inflate(R.layout.option_radio_layout, llValueContainer, false);
                            RadioGroup radioGroup = parentLayout.findViewById(R.id.option_rg);

                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption option = list.get(j).getConfigOptions().get(k);
                                // The radio group is tagged with the option id so the listener can
                                // find its CustomOption through the button's parent.
                                if (list.get(j).getOptionId().equals(option.getOptionId())) {
                                    radioGroup.setTag(list.get(j).getOptionId());
                                    ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);

                                    AppCompatRadioButton appCompatRadioButton = new AppCompatRadioButton(mActivity);
                                    ThemeUtils.manageRBTheme(appCompatRadioButton);
                                    // The button's view id is the numeric option type id, and its
                                    // tag holds the same value as text; the listener reads the
                                    // tag.
                                    appCompatRadioButton.setId(Integer.parseInt(option.getOptionTypeId()));
                                    appCompatRadioButton.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    appCompatRadioButton.setTag(option.getOptionTypeId());

                                    if (!option.getPrice().isEmpty()) {
                                        appCompatRadioButton.setText(option.getTitle() + " (" + option.getPrice() + ") ");
                                    } else {
                                        appCompatRadioButton.setText(option.getTitle());
                                    }

                                    appCompatRadioButton.setLayoutParams(params1);
                                    appCompatRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            // Only a newly checked button records its option type
                                            // id; the previously checked button's uncheck event
                                            // changes nothing.
                                            if (b) {
                                                ArrayList<ModelConfig.CustomOption> customOptions = modelDetails.getConfig().getCustomOptions();
                                                for (int i = 0; i < customOptions.size(); i++) {
                                                    String groupTag = ((ViewGroup) compoundButton.getParent()).getTag().toString();
                                                    if (customOptions.get(i).getOptionId().equals(groupTag)) {
                                                        String rbTag = compoundButton.getTag().toString();
                                                        showLog("Rb tag : " + rbTag);
                                                        ArrayList<ModelConfig.ConfigOption> configOption = customOptions.get(i).getConfigOptions();
                                                        for (int k = 0; k < configOption.size(); k++) {
                                                            if (configOption.get(k).getOptionTypeId().equals(rbTag)) {
                                                                customOptions.get(i).setSelectedOptionId(rbTag);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    radioGroup.addView(appCompatRadioButton);
                                }

                            }

                            // The row is added only when at least one radio button was created.
                            if (radioGroup.getChildCount() > 0)
                                llValueContainer.addView(parentLayout);

                        } else if ((!optionType.isEmpty() && optionType.equalsIgnoreCase("checkbox"))
                                || optionType.equalsIgnoreCase("multiple")) {

                            // Checkbox and multiple types keep a comma-separated list of checked
                            // option type ids as the selection.
                            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            View parentLayout = inflater.inflate(R.layout.option_checkbox_layout, llValueContainer, false);

                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption option = list.get(j).getConfigOptions().get(k);
                                if (list.get(j).getOptionId().equals(option.getOptionId())) {
                                    parentLayout.setTag(list.get(j).getOptionId());
                                    AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(mActivity);
                                    ThemeUtils.manageCheckboxTheme(appCompatCheckBox);
                                    appCompatCheckBox.setHighlightColor(Color.parseColor(mPreference.getThemeColor()));
                                    appCompatCheckBox.setTag(option.getOptionTypeId());
                                    if (!option.getPrice().isEmpty()) {
                                        appCompatCheckBox.setText(option.getTitle() + " (" + option.getPrice() + ") ");
                                    } else {
                                        appCompatCheckBox.setText(option.getTitle());
                                    }

                                    appCompatCheckBox.setLayoutParams(params1);
                                    appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            for (int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                                                String CBGroup = ((ViewGroup) compoundButton.getParent()).getTag().toString();
                                                ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(i);
                                                if (customOption.getOptionId().equals(CBGroup)) {
                                                    String cbTag = compoundButton.getTag().toString();
                                                    // Checking appends the tag, or sets it when the list
                                                    // is empty. Unchecking removes ",tag", then "tag,",
                                                    // then "tag", stopping at the first form found.
                                                    // Example: unchecking 7 from "5,7,9" gives "5,9",
                                                    // and unchecking 5 from "5,7" gives "7". Each branch
                                                    // returns after the matching CustomOption is
                                                    // updated.
                                                    if (b) {
                                                        if (customOption.getSelectedOptionId().isEmpty()) {
                                                            customOption.setSelectedOptionId(cbTag);

                                                        } else {
                                                            customOption.setSelectedOptionId(customOption.getSelectedOptionId()
                                                                    + "," + cbTag);
                                                        }
                                                        return;
                                                    } else {
                                                        if (customOption.getSelectedOptionId().contains("," + cbTag)) {
                                                            customOption.setSelectedOptionId(customOption.getSelectedOptionId().replace("," + cbTag, ""));
                                                            return;
                                                        } else if (customOption.getSelectedOptionId().contains(cbTag + ",")) {
                                                            customOption.setSelectedOptionId(customOption.getSelectedOptionId().replace(cbTag + ",", ""));
                                                            return;
                                                        } else if (customOption.getSelectedOptionId().contains(cbTag)) {
                                                            customOption.setSelectedOptionId(customOption.getSelectedOptionId().replace(cbTag, ""));
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                                    ((LinearLayout) parentLayout).addView(appCompatCheckBox);
                                }
                            }

                            if (((LinearLayout) parentLayout).getChildCount() > 0)
                                llValueContainer.addView(parentLayout);

                        } else if (!optionType.isEmpty() && optionType.equalsIgnoreCase("field")) {
                            // Each text field is tagged with the option id, and afterTextChanged
                            // copies the whole text into the matching CustomOption on every edit,
                            // so clearing the field clears the pick and makes a required option
                            // fail the cart check.
                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption option = list.get(j).getConfigOptions().get(k);
                                // A non-empty price is added to the row label; when several config
                                // options have prices, the last one wins.
                                if (!option.getPrice().isEmpty())
                                    optionLabelTV.setText(modelDetails.getConfig().getCustomOptions().get(j).getTitle() + " (" + option.getPrice() + ") ");
                                final View parentLayout = inflater.inflate(R.layout.option_field_layout, llValueContainer, false);
                                final EditText editText = parentLayout.findViewById(R.id.option_et);
                                editText.setTag(option.getOptionId());
                                editText.setHint(option.getTitle());
                                editText.setTextSize(13);
                                editText.setSingleLine(true);

                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        for (int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                                            String tag = editText.getTag().toString();
                                            ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(i);
                                            if (customOption.getOptionId().equals(tag)) {
                                                showLog("Field tag : " + editable);
                                                customOption.setSelectedOptionId(editable.toString());
                                            }
                                        }

                                    }
                                });

                                llValueContainer.addView(parentLayout);
                            }

                            /*****End field layout setup*******/

                        } else if (!optionType.isEmpty() && optionType.equalsIgnoreCase("area")) {
                            // Area options work like field options but are three lines tall, with
                            // text starting at the top.
                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption option = list.get(j).getConfigOptions().get(k);
                                if (!option.getPrice().isEmpty())
                                    optionLabelTV.setText(modelDetails.getConfig().getCustomOptions().get(j).getTitle() + " (" + option.getPrice() + ") ");

                                final View parentLayout = inflater.inflate(R.layout.option_field_layout, llValueContainer, false);
                                final EditText editText = parentLayout.findViewById(R.id.option_et);
                                editText.setTag(option.getOptionId());
                                editText.setHint(option.getTitle());
                                editText.setLines(3);
                                editText.setTextSize(13);
                                editText.setGravity(Gravity.TOP);
                                editText.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        for (int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                                            String tag = editText.getTag().toString();
                                            ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(i);
                                            if (customOption.getOptionId().equals(tag)) {
                                                showLog("Field tag : " + editable);
                                                customOption.setSelectedOptionId(editable.toString());
                                            }
                                        }

                                    }
                                });
                                llValueContainer.addView(parentLayout);
                            }

                            /*****End area layout setup*******/

                        } else if (!optionType.isEmpty() && optionType.equalsIgnoreCase("date")) {
                            // The date picker opens at today. The chosen date is shown as
                            // day-month-year with the month counted from 1, so picker month 2 is
                            // shown as 3, and the pick is stored as createDateJson's date object.
                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption option = list.get(j).getConfigOptions().get(k);
                                if (!option.getPrice().isEmpty())
                                    optionLabelTV.setText(modelDetails.getConfig().getCustomOptions().get(j).getTitle() + " (" + option.getPrice() + ") ");

                                final View parentLayout = inflater.inflate(R.layout.option_date_layout, llValueContainer, false);
                                final TextView tvDate = parentLayout.findViewById(R.id.option_date_tv);
                                final TextView setDate = parentLayout.findViewById(R.id.option_change_date_tv);
                                ThemeUtils.setTextColor(setDate);
                                setDate.setText(R.string.option_set_date);
                                tvDate.setText(mActivity.getResources().getString(R.string.please_select_date));
                                tvDate.setTag(option.getOptionId());
                                setDate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Calendar calendar = Calendar.getInstance();

                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH);
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        DatePickerDialog dialog = new DatePickerDialog(mActivity,
                                                new DatePickerDialog.OnDateSetListener() {
                                                    @Override
                                                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                                        tvDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                        calendar.set(Calendar.YEAR, year);
                                                        calendar.set(Calendar.MONTH, month);
                                                        String dateJson = createDateJson(optionType, calendar);
                                                        for (int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                                                            String tag = tvDate.getTag().toString();
                                                            ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(i);
                                                            if (customOption.getOptionId().equals(tag)) {
                                                                customOption.setSelectedOptionId(dateJson);
                                                            }
                                                        }
                                                    }
                                                }, year, month, day);
                                        // Cancel puts the placeholder text back.
                                        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                switch (i) {
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        tvDate.setText(mActivity.getResources().getString(R.string.please_select_date));
                                                        break;
                                                }
                                            }
                                        });
                                        dialog.show();
                                    }
                                });

                                llValueContainer.addView(parentLayout);

                            }
                        } else if (!optionType.isEmpty() && optionType.equalsIgnoreCase("date_time")) {
                            // Date and time are picked one after the other. The date callback
                            // shows the date and keeps its Calendar on the tapped view's tag
                            // before opening the time picker; the time callback reads that
                            // Calendar back, sets hour and minute, adds the time to the shown text
                            // and stores the date_time JSON.
                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption option = list.get(j).getConfigOptions().get(k);
                                if (!option.getPrice().isEmpty())
                                    optionLabelTV.setText(modelDetails.getConfig().getCustomOptions().get(j).getTitle() + " (" + option.getPrice() + ") ");

                                final View parentLayout = inflater.inflate(R.layout.option_date_layout, llValueContainer, false);
                                final TextView tvDate = parentLayout.findViewById(R.id.option_date_tv);
                                final TextView setDate = parentLayout.findViewById(R.id.option_change_date_tv);
                                ThemeUtils.setTextColor(setDate);
                                setDate.setText(R.string.option_set_date_time);
                                tvDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                tvDate.setTag(option.getOptionId());
                                setDate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View view) {
                                        // The shown text is cleared so the date callback starts
                                        // from an empty line.
                                        tvDate.setText("");
                                        Calendar calendar = Calendar.getInstance();
                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH);
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minutes = calendar.get(Calendar.MINUTE);

                                        final TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                                                new TimePickerDialog.OnTimeSetListener() {
                                                    @Override
                                                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                                        // the picked date is kept on the clicked view's tag
                                                        Calendar cal = (Calendar) view.getTag();
                                                        // Setting HOUR_OF_DAY updates the HOUR and AM_PM
                                                        // fields read below.
                                                        cal.set(Calendar.HOUR_OF_DAY, hour);
                                                        cal.set(Calendar.MINUTE, minute);

                                                        String dayPart;
                                                        // AM_PM is 0 for AM and 1 for PM.
                                                        if (cal.get(Calendar.AM_PM) == 0)
                                                            dayPart = "AM";
                                                        else if (cal.get(Calendar.AM_PM) == 1)
                                                            dayPart = "PM";
                                                        else
                                                            dayPart = "";

                                                        String hourPart;
                                                        String minutePart;
                                                        // 12-hour display: HOUR 0 shows as 12 and single
                                                        // digits get a leading zero. Example: 13:05 has HOUR
                                                        // 1 and AM_PM 1, which gives "01:05 PM".
                                                        if (cal.get(Calendar.HOUR) == 0) {
                                                            hourPart = "12";
                                                        } else if (cal.get(Calendar.HOUR) < 10) {
                                                            hourPart = "0" + cal.get(Calendar.HOUR);
                                                        } else {
                                                            hourPart = cal.get(Calendar.HOUR) + "";
                                                        }

                                                        if (cal.get(Calendar.MINUTE) < 10) {
                                                            minutePart = "0" + cal.get(Calendar.MINUTE);
                                                        } else {
                                                            minutePart = cal.get(Calendar.MINUTE) + "";
                                                        }

                                                        String textView = tvDate.getText().toString();
                                                        // The time is added only when the shown text lacks
                                                        // the AM or PM part, so text that already carries a
                                                        // time is not extended again.
                                                        if (!tvDate.getText().toString().contains(dayPart))
                                                            tvDate.setText(textView + " " + hourPart + ":" + minutePart + " " + dayPart);

                                                        String dateJson = createDateJson(optionType, cal);
                                                        for (int i = 0; i < modelDetails.getConfig().getCustomOptions().size(); i++) {
                                                            String tag = tvDate.getTag().toString();
                                                            ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(i);
                                                            if (customOption.getOptionId().equals(tag)) {
                                                                customOption.setSelectedOptionId(dateJson);
                                                            }
                                                        }
                                                    }
                                                }, hour, minutes, false);
                                        timePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                switch (i) {
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        tvDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                                        break;
                                                }
                                            }
                                        });

                                        final DatePickerDialog dialog = new DatePickerDialog(mActivity,
                                                new DatePickerDialog.OnDateSetListener() {
                                                    @Override
                                                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                                        tvDate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                        calendar.set(Calendar.YEAR, year);
                                                        calendar.set(Calendar.MONTH, month);
                                                        view.setTag(calendar);
                                                        timePickerDialog.show();
                                                    }
                                                }, year, month, day);
                                        dialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                switch (i) {
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        tvDate.setText(mActivity.getResources().getString(R.string.please_select_date_and_time));
                                                        break;
                                                }
                                            }
                                        });
                                        dialog.show();

                                    }
                                });
                                llValueContainer.addView(parentLayout);
                            }
                        } else if (!optionType.isEmpty() && optionType.equalsIgnoreCase("time")) {
                            // The time picker opens at the current time in 12-hour mode. The pick
                            // is set on a fresh Calendar for today, shown as hh:mm with AM or PM,
                            // and stored as a time object holding only hour, minute and day part.
                            for (int k = 0; k < list.get(j).getConfigOptions().size(); k++) {
                                ModelConfig.ConfigOption configOption = list.get(j).getConfigOptions().get(k);
                                if (!configOption.getPrice().isEmpty())
                                    optionLabelTV.setText(modelDetails.getConfig().getCustomOptions().get(j).getTitle() + " (" + configOption.getPrice() + ") ");

                                final View parentLayout = inflater.inflate(R.layout.option_date_layout, llValueContainer, false);
                                final TextView tvTime = (TextView) parentLayout.findViewById(R.id.option_date_tv);
                                final TextView setTime = parentLayout.findViewById(R.id.option_change_date_tv);
                                ThemeUtils.setTextColor(setTime);
                                setTime.setText(R.string.option_set_time);
                                tvTime.setText(mActivity.getResources().getString(R.string.please_select_time));
                                tvTime.setTag(configOption.getOptionId());
                                setTime.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Calendar calendar = Calendar.getInstance();
                                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                        int minutes = calendar.get(Calendar.MINUTE);
                                        TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                                Calendar calendar1 = Calendar.getInstance();
                                                calendar1.set(Calendar.HOUR_OF_DAY, hour);
                                                calendar1.set(Calendar.MINUTE, minute);

                                                String dayPart = calendar1.get(Calendar.AM_PM) == 0 ? "AM" :
                                                        calendar1.get(Calendar.AM_PM) == 1 ? "PM" : "";

                                                String hourPart;
                                                String minutePart;
                                                if (calendar1.get(Calendar.HOUR) == 0) {
                                                    hourPart = "12";
                                                } else if (calendar1.get(Calendar.HOUR) < 10) {
                                                    hourPart = "0" + calendar1.get(Calendar.HOUR);
                                                } else {
                                                    hourPart = calendar1.get(Calendar.HOUR) + "";
                                                }

                                                if (calendar1.get(Calendar.MINUTE) < 10) {
                                                    minutePart = "0" + calendar1.get(Calendar.MINUTE);
                                                } else {
                                                    minutePart = calendar1.get(Calendar.MINUTE) + "";
                                                }

                                                tvTime.setText(hourPart + ":" + minutePart + " " + dayPart);
                                                String dateJson = createDateJson(optionType, calendar1);
                                                for (int i = 0; i < modelDetails.getConfig()
                                                        .getCustomOptions().size(); i++) {
                                                    ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(i);
                                                    String tag = tvTime.getTag().toString();
                                                    if (customOption.getOptionId().equals(tag)) {
                                                        customOption.setSelectedOptionId(dateJson);
                                                    }
                                                }
                                            }
                                        }, hour, minutes, false);
                                        timePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, mActivity.getString(R.string.text_cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                switch (i) {
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        tvTime.setText(mActivity.getResources().getString(R.string.please_select_time));
                                                        break;
                                                }
                                            }
                                        });
                                        timePickerDialog.show();
                                    }
                                });
                                llValueContainer.addView(parentLayout);
                            }
                        }

                        if (((LinearLayout) mainLayout).getChildCount() > 0)
                            optionContainer.addView(mainLayout);
                    }
                }

                /*******downloadable option********/
                if (arrayList.get(position).getConfig().getType().equalsIgnoreCase(PRODUCT_TYPE_DOWNLOADABLE)) {
                    // Downloadable products get one vertical row of links when link options exist;
                    // its label is the links title, or the generic links string when the title is
                    // empty.
                    if (modelDetails.getConfig().getModelLinks().getModelLinkOptions().size() > 0) {
                        View mainLayout = inflater.inflate(R.layout.new_option_container_layout, optionContainer, false);
                        final TextView optionLabelTV = (TextView) mainLayout.findViewById(R.id.option_label_tv);
                        final LinearLayout llValueContainer = (LinearLayout) mainLayout.findViewById(R.id.option_container);
                        HorizontalScrollView scrollView = mainLayout.findViewById(R.id.option_horizontal_scroll);
                        scrollView.setVisibility(View.GONE);

                        llValueContainer.setOrientation(LinearLayout.VERTICAL);

                        ModelConfig.ModelLinks modelLinks = modelDetails.getConfig().getModelLinks();

                        if (modelLinks.getTitle().isEmpty())
                            optionLabelTV.setText(mActivity.getResources().getString(R.string.links));
                        else
                            optionLabelTV.setText(modelLinks.getTitle());

                        for (int i = 0; i < modelLinks.getModelLinkOptions().size(); i++) {
                            final ModelConfig.ModelLinkOptions modelLinkOptions = modelLinks.getModelLinkOptions().get(i);

                            View parentLayout = inflater.inflate(R.layout.option_link_layout, llValueContainer, false);
                            CheckBox checkBox = parentLayout.findViewById(R.id.option_link_checkbox);
                            ThemeUtils.manageCheckboxTheme(checkBox);
                            TextView tvLink = parentLayout.findViewById(R.id.option_link_textview);
                            TextView tvSample = parentLayout.findViewById(R.id.option_link_sample_textview);
                            ThemeUtils.setTextColor(tvSample);

                            // Purchasable links show checkboxes that keep selectedLinkIds as a
                            // comma list, with the same add and remove order as custom checkboxes.
                            // Example: unchecking 24 from "21,24" gives "21". Every branch ends
                            // the loop on its first pass, so each change is applied once.
                            if (modelLinks.isPurchasable()) {
                                checkBox.setVisibility(View.VISIBLE);
                                tvLink.setVisibility(View.GONE);

                                checkBox.setTag(modelLinkOptions.getId());
                                if (!modelLinkOptions.getPrice().isEmpty()) {
                                    checkBox.setText(modelLinkOptions.getTitle() + " (" + modelLinkOptions.getPrice() + ") ");
                                } else {
                                    checkBox.setText(modelLinkOptions.getTitle());
                                }
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        for (int j = 0; j < modelDetails.getConfig().getModelLinks().getModelLinkOptions().size(); j++) {
                                            ModelConfig.ModelLinks linkModel = modelDetails.getConfig().getModelLinks();
                                            String tag = compoundButton.getTag().toString();
                                            if (b) {
                                                if (linkModel.getSelectedLinkIds().isEmpty()) {
                                                    linkModel.setSelectedLinkIds(tag);
                                                } else {
                                                    linkModel.setSelectedLinkIds(linkModel.getSelectedLinkIds() + ","
                                                            + tag);
                                                }
                                                break;
                                            } else {
                                                if (linkModel.getSelectedLinkIds().contains("," + tag)) {
                                                    linkModel.setSelectedLinkIds(linkModel.getSelectedLinkIds().replace("," + tag, ""));
                                                    break;
                                                } else if (linkModel.getSelectedLinkIds().contains(tag + ",")) {
                                                    linkModel.setSelectedLinkIds(linkModel.getSelectedLinkIds().replace(tag + ",", ""));
                                                    break;
                                                } else if (linkModel.getSelectedLinkIds().contains(tag)) {
                                                    linkModel.setSelectedLinkIds(linkModel.getSelectedLinkIds().replace(tag, ""));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Non-purchasable links are shown as plain text, and each link id
                                // is added to selectedLinkIds while the row is built, so
                                // manageAddToCartCall sends all of them.
                                checkBox.setVisibility(View.GONE);
                                tvLink.setVisibility(View.VISIBLE);
                                tvLink.setText(modelLinkOptions.getTitle());
                                if (modelLinks.getSelectedLinkIds().isEmpty()) {
                                    modelLinks.setSelectedLinkIds(modelLinkOptions.getId());
                                } else {
                                    modelLinks.setSelectedLinkIds(modelLinks.getSelectedLinkIds() + "," + modelLinkOptions.getId());
                                }
                            }

                            // A link with a sample shows a tappable label that opens
                            // SampleProductActivity with the sample URL.
                            if (!modelLinkOptions.getSample().isEmpty()) {
                                tvSample.setVisibility(View.VISIBLE);
                                tvSample.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(mActivity, SampleProductActivity.class);
                                        intent.putExtra("productURL", modelLinkOptions.getSample());
                                        mActivity.startActivity(intent);
                                    }
                                });
                            } else {
                                tvSample.setVisibility(View.GONE);
                            }

                            llValueContainer.addView(parentLayout);
                        }

                        if (((LinearLayout) mainLayout).getChildCount() > 0)
                            optionContainer.addView(mainLayout);
                    }

                }

            /*******end downloadable layout********/
                if (modelDetails.getConfig().getAttributes().size() == 0 &&
                        modelDetails.getConfig().getCustomOptions().size() == 0 &&
                        modelDetails.getConfig().getModelLinks().getModelLinkOptions().size() == 0) {
                    // For products that are not grouped, the card is hidden only when there are no
                    // attributes, no custom options and no link options; otherwise the card and
                    // refresh icon show.
                    cardView.setVisibility(View.GONE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                    ivRefresh.setVisibility(View.VISIBLE);
                }
            }
            // Hides the last child view of the final option row and wires the refresh icon, which
            // clears every attribute and custom option pick and rebuilds the rows for this page. A
            // last row that is not a ViewGroup throws into the catch, and the refresh icon stays
            // unwired.
            if (optionContainer.getChildCount() > 0) {
                try {
                    ViewGroup viewGroup = (ViewGroup) optionContainer.getChildAt(optionContainer.getChildCount() - 1);

                    if (viewGroup.getChildCount() > 0)
                        viewGroup.getChildAt(viewGroup.getChildCount() - 1).setVisibility(View.GONE);

                    ivRefresh.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int j = 0; j < modelDetails.getConfig().getAttributes().size(); j++) {
                                ModelConfig.Attribute attribute = modelDetails.getConfig().getAttributes().get(j);
                                attribute.setSelectedOptionId("");
                            }
                            for (int j = 0; j < modelDetails.getConfig().getCustomOptions().size(); j++) {
                                ModelConfig.CustomOption customOption = modelDetails.getConfig().getCustomOptions().get(j);
                                customOption.setSelectedOptionId("");
                            }

                            setupOptionSelection(view, position, modelDetails);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Returns the last container passed to instantiateItem, or null before any page has been
     * created.
     */
    public ViewGroup getViewGroupContainer() {
        if (containerView != null)
            return containerView;

        return null;
    }

    private void setViewGroupContainer(ViewGroup container) {
        containerView = container;
    }

    /**
     * Does nothing when the container has no children. Otherwise it clears the option rows under
     * the first page layout that findViewById finds in the container and simulates a tap on that
     * page's refresh icon, which resets attribute and custom picks and rebuilds the rows; the
     * color and size picks are then reset.
     */
    public void refreshOptionView(ViewGroup container) {
        if (container.getChildCount() != 0) {
            LinearLayout viewPagerDetailLayout = container.findViewById(R.id.pager_detail_layout);
            CardView optionCardView = viewPagerDetailLayout.findViewById(R.id.product_detail_option_layout);

            LinearLayout optionContainer = optionCardView.findViewById(R.id.product_detail_option_container);
            optionContainer.removeAllViews();

            ImageView refreshIv = optionCardView.findViewById(R.id.product_detail_refersh_iv);
            refreshIv.performClick();

            selectedColor = "";
            selectedSize = "";
        }
    }

    /**
     * Sets the final price of the current product from an associated product when both a color and
     * a size are chosen. The config index is read as a JSON object mapping an associated product
     * id to an object of attribute id to option id, and attributeKeys[0] is compared with
     * selectedSize and attributeKeys[1] with selectedColor. Example: index entry 101 with key 93
     * mapped to "5" and key 142 mapped to "7", keys 93 and 142, size "5" and color "7" give the
     * price of associated product 101.
     */
    private void setPriceForColorAndSize(View pagerView) {
        String priceJsonObject = arrayList.get(getCurrentPosition()).getConfig().getIndex();
        String[] attributeKeys = arrayList.get(getCurrentPosition()).getConfig().getAttributeKeys();
        if (!priceJsonObject.isEmpty() && !selectedColor.isEmpty() && !selectedSize.isEmpty()) {
            try {
                JSONObject object = new JSONObject(priceJsonObject);

                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();

                    try {
                        Object o = object.get(key);
                        // An entry that is not a JSONObject throws ClassCastException, which only
                        // the outer catch handles, so the remaining entries are skipped.
                        JSONObject sizeAndColorObject = (JSONObject) o;

                        String opId1 = sizeAndColorObject.getString(attributeKeys[0]);
                        String opId2 = sizeAndColorObject.getString(attributeKeys[1]);

                        if (opId1.equals(selectedSize) && opId2.equals(selectedColor)) {
                            // check for available id
                            for (int i = 0; i < arrayList.get(getCurrentPosition()).getAssociatedProducts().size(); i++) {
                                // Only an associated product whose id equals the index key
                                // supplies the price.
                                ModelProducts mModelProductDetails = arrayList.get(getCurrentPosition()).getAssociatedProducts().get(i);
                                String associatedId = mModelProductDetails.getId();

                                if (associatedId.equals(key)) {
                                    //set price
                                    TextView tvPrice = pagerView.findViewById(R.id.activity_product_detail_tv_final_price);
                                    tvPrice.setText(arrayList.get(getCurrentPosition()).getAssociatedProducts().get(i).getPrice());
                                }
                            }


                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Builds one row per grouped child with its name, price and a NumberButton capped at 1000
     * whose changes are written to the child's qty, which manageAddToCartCall later sends. The
     * last row hides its divider, and each row is tagged with the child id. Null children are
     * skipped.
     */
    private void setupGroupOptionLayout(final LinearLayout optionContainer, ArrayList<ModelProducts> groupProducts, ArrayList<ModelProducts> associateProducts) {

        if (optionContainer.getChildCount() > 0) {
            optionContainer.removeAllViews();
        }

        int size = groupProducts.size();

        for (int i = 0; i < size; i++) {
            final ModelProducts groupModel = groupProducts.get(i);
            if (groupModel != null) {
                View groupLayout = mActivity.getLayoutInflater().inflate(R.layout.layout_group_product, optionContainer, false);

                TextView tvProductName = groupLayout.findViewById(R.id.group_item_tv_name);
                TextView tvProductPrice = groupLayout.findViewById(R.id.group_item_tv_price);
                View dividerView = groupLayout.findViewById(R.id.group_item_divider);

                TextView tvProductOutOfStock = groupLayout.findViewById(R.id.option_group_out_of_stock_lbl);
                ThemeUtils.setTextColor(tvProductOutOfStock);

                NumberButton numberButton = groupLayout.findViewById(R.id.group_item_btn_number);
                numberButton.setMaxBuy(1000);

                numberButton.setOnValueChangeListener(new NumberButton.OnValueChangeListener() {
                    @Override
                    public void onValueChanged(String value) {
                        groupModel.setQty(value);
                    }
                });

                tvProductName.setText(groupModel.getName());
                tvProductPrice.setText(groupModel.getPrice());
                if (i == size - 1) {
                    dividerView.setVisibility(View.GONE);
                }

                groupLayout.setTag(groupModel.getId());
                optionContainer.addView(groupLayout);


                // A child whose matching associated product has status "0", or a qty equal to the
                // out-of-stock text, gets quantity "0", which createJsonForOption drops; its name
                // and price are struck through, its NumberButton is hidden and the out-of-stock
                // label is shown.
                for (ModelProducts model : associateProducts) {
                    if (model.getId().equals(groupModel.getId())) {
                        String stockStatus = model.getQty();
                        if (model.getStatus().equals("0")
                                || stockStatus.equalsIgnoreCase(mActivity.getString(R.string.out_of_stock_text))) {
                            groupModel.setQty("0");
                            numberButton.updateValue("0");
                            tvProductName.setPaintFlags(tvProductName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            tvProductPrice.setPaintFlags(tvProductPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            numberButton.setVisibility(View.INVISIBLE);
                            groupLayout.findViewById(R.id.option_group_out_of_stock_lbl).setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        }
    }

    /**
     * Fills the associated-products card with one item per associated product and hides the card
     * when there are none. Each item shows an image loaded through Glide, the name and the price,
     * and a tap opens that product through HomeActivity.loadProductDetail with the whole list. An
     * item that fails to build is skipped after printing the error.
     */
    private void setupAssociateProducts(View view, ModelProductDetails modelDetails) {
        CardView associateContainer = view.findViewById(R.id.product_detail_associate_layout);

        LinearLayout associateItemContainer = view.findViewById(R.id.product_detail_associated_product_container);

        if (associateItemContainer.getChildCount() > 0) {
            associateItemContainer.removeAllViews();
        }

        ArrayList<ModelProducts> associateProducts = modelDetails.getAssociatedProducts();
        if (associateProducts.isEmpty()) {
            associateContainer.setVisibility(View.GONE);

        } else {
            associateContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < associateProducts.size(); i++) {
                try {
                    View associateItemView = Objects.requireNonNull((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.detail_grid_item, associateItemContainer, false);

                    // The outer edges get half a margin and the inner edges a quarter. Example:
                    // with a 16 px margin, the first item gets 8 left and 4 right, middle items 4
                    // and 4, and the last 4 left and 8 right. A single item takes the first-item
                    // padding.
                    if (i == 0) {
                        associateItemView.setPadding(mMargin / 2, 0, mMargin / 4, 0);
                    } else if (i == associateProducts.size() - 1) {
                        associateItemView.setPadding(mMargin / 4, 0, mMargin / 2, 0);
                    } else {
                        associateItemView.setPadding(mMargin / 4, 0, mMargin / 4, 0);
                    }

                    ModelProducts modelProductDetails = associateProducts.get(i);

                    associateItemView.setTag(modelProductDetails.getId());
                    ImageView ivAssociateProductImage = associateItemView.findViewById(R.id.dashboard_fragment_grid_item_image);

                    TextView tvAssociateProductName = associateItemView.findViewById(R.id.dashboard_fragment_grid_item_name);
                    TextView tvAssociateProductPrice = associateItemView.findViewById(R.id.dashboard_fragment_grid_item_price);
                    ThemeUtils.setTextColor(tvAssociateProductPrice);

                    // Every item except the last shows its divider.
                    if (i == associateProducts.size() - 1) {
                        associateItemView.findViewById(R.id.details_grid_item_card_view_divider).setVisibility(View.GONE);
                    } else {
                        associateItemView.findViewById(R.id.details_grid_item_card_view_divider).setVisibility(View.VISIBLE);
                    }

                    Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                            .load(modelProductDetails.getImage()).thumbnail(0.1f).into(ivAssociateProductImage);

                    tvAssociateProductName.setText(modelProductDetails.getName());
                    tvAssociateProductPrice.setText(modelProductDetails.getPrice());
                    ivAssociateProductImage.setTag(R.id.dashboard_fragment_grid_item_image, i);
                    // The id set as the tag above is replaced here with the index; the click
                    // handler parses that index back and passes it with the list.
                    associateItemView.setTag(i);
                    associateItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                int clickPos = Integer.parseInt(view.getTag().toString());
                                HomeActivity.loadProductDetail(mActivity, clickPos, associateProducts);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    associateItemContainer.addView(associateItemView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Builds the JSON stored for date, date_time and time custom options. The month is counted
     * from 1, hour is the 12-hour HOUR field, and day_part is taken from the AM/PM array by AM_PM.
     * Example: a time option at 13:05 gives hour 1, minute 5 and day_part PM. Any other option
     * type, or a JSON failure, returns an empty string.
     */
    private String createDateJson(String optionType, Calendar cal) {
        try {
            String[] day_part = new String[]{"AM", "PM"};
            JSONObject object = new JSONObject();

            switch (optionType) {
                case "date":
                    object.put("day", cal.get(Calendar.DAY_OF_MONTH));
                    object.put("year", cal.get(Calendar.YEAR));
                    object.put("month", cal.get(Calendar.MONTH) + 1);
                    break;

                case "date_time":
                    object.put("day", cal.get(Calendar.DAY_OF_MONTH));
                    object.put("month", cal.get(Calendar.MONTH) + 1);
                    object.put("year", cal.get(Calendar.YEAR));
                    object.put("hour", cal.get(Calendar.HOUR));
                    object.put("minute", cal.get(Calendar.MINUTE));
                    object.put("day_part", day_part[cal.get(Calendar.AM_PM)]);
                    break;

                case "time":
                    object.put("hour", cal.get(Calendar.HOUR));
                    object.put("minute", cal.get(Calendar.MINUTE));
                    object.put("day_part", day_part[cal.get(Calendar.AM_PM)]);
                    break;

                default:
                    return "";
            }
            return object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Finds the attribute that owns the clicked option id and narrows the other attributes to
     * options that share a product with it. Example: Red belongs to products 11 and 12, S to 11, M
     * to 13 and L to 12; picking Red leaves S and L visible and hides M. v is the clicked
     * attribute's row, whose parent holds every option row.
     */
    private void getSelectedPosition(ArrayList<ModelConfig.Attribute> attributes, String optionId, View v) {
        for (int i = 0; i < attributes.size(); i++) {
            ModelConfig.Attribute attribute = attributes.get(i);
            ArrayList<ModelConfig.Option> options = attribute.getOptions();

            for (int j = 0; j < options.size(); j++) {
                ModelConfig.Option option = options.get(j);
                String id = option.getId();

                if (id.equals(optionId)) {
                    String[] products = option.getProducts();
                    ArrayList<ModelConfig.Option> availableOptions = getAvailableOptions(attributes, attribute.getId(), products);
                    updateOptionSelectionUI(availableOptions, attribute.getId(), v);
                    break;
                }
            }
        }

        showLog("####Id : " + optionId);
    }

    /**
     * Collects every option of the other attributes whose product list contains any of the given
     * product ids. An option that shares several products is added once per shared product; the
     * repeats only cause another match in updateOptionSelectionUI.
     */
    private ArrayList<ModelConfig.Option> getAvailableOptions(ArrayList<ModelConfig.Attribute> attributes, String attributeId, String[] products) {
        ArrayList<ModelConfig.Option> availableOptions = new ArrayList<>();
        for (String id : products) {
            for (ModelConfig.Attribute attribute : attributes) {
                if (!attribute.getId().equals(attributeId)) {
                    ArrayList<ModelConfig.Option> options = attribute.getOptions();
                    for (ModelConfig.Option option : options) {
                        String[] prodIds = option.getProducts();
                        for (String s : prodIds) {
                            if (id.equals(s)) {
                                availableOptions.add(option);
                                showLog("Id : " + option.getId() + " Name : " + option.getLabel());
                                break;
                            }
                        }
                    }
                }
            }
        }

        return availableOptions;
    }

    /**
     * Walks every option row in the container holding v and shows or hides each option view
     * according to availableOptions. The value container is found through the horizontal scroll
     * view: attribute rows keep it visible and use the scroll container, while other rows use the
     * plain container.
     */
    private void updateOptionSelectionUI(ArrayList<ModelConfig.Option> availableOptions, String attributeId, View v) {
        try {

            LinearLayout optionsContainer = (LinearLayout) v.getParent();
            if (optionsContainer.getChildCount() > 0) {
                for (int i = 0; i < optionsContainer.getChildCount(); i++) {
                    LinearLayout llOption;
                    HorizontalScrollView hrizontalScrollView = optionsContainer.getChildAt(i).findViewById(R.id.option_horizontal_scroll);
                    if (hrizontalScrollView.getVisibility() == View.VISIBLE) {
                        llOption = optionsContainer.getChildAt(i).findViewById(R.id.option_container_scroll);
                    } else {
                        llOption = optionsContainer.getChildAt(i).findViewById(R.id.option_container);
                    }

                    String tag = (String) llOption.getTag();

                    // Rows with a null tag, meaning custom option and link rows whose container is
                    // never tagged, are skipped, and so is the clicked attribute's own row.
                    if (tag != null && !tag.equals(attributeId)) {
                        for (int j = 0; j < llOption.getChildCount(); j++) {
                            View optionView = llOption.getChildAt(j);
                            // An option view becomes visible if any available option has its id
                            // and is hidden otherwise. With an empty available list the inner loop
                            // never runs and the view keeps its visibility.
                            for (ModelConfig.Option option : availableOptions) {
                                if (option.getId().equals(optionView.getTag().toString())) {
                                    optionView.setVisibility(View.VISIBLE);
                                    break;
                                } else {
                                    optionView.setVisibility(View.GONE);
                                }
                            }
                            showLog("Option Item : " + optionView.getTag());
                        }
                    }
                    showLog("Option Container : " + tag);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the wishlist entry of the product at the current position. The icon animation starts
     * before the request, and every outcome stops it. On success the product's listed flag and
     * item id are updated, the adapter is notified and the icon is set; a false status shows the
     * server message, and a failed parse or request reports the error.
     */
    private void updateWishlist(final ImageView ivWishlist) {
        final ModelProducts mModel = arrayList.get(getCurrentPosition()).getProduct();
        final String tempId = mModel.getId();
        final String tempWishlistItemId = mModel.getWishListItemId();
        // An empty wishlist item id means the product is not listed, so the action is "0" (add);
        // otherwise it is "1" (remove), sent with the existing item id.
        final String tempAction = (tempWishlistItemId.isEmpty()) ? "0" : "1";

        showLog("R-Wishlist after : Id -" + tempId + "\tAction : " + tempAction + "\tWishlist Item Id : " + tempWishlistItemId);
        startWishlistAnim(tempAction, ivWishlist);

        new VolleyRestCall(mActivity).updateWishList(tempId, tempAction, tempWishlistItemId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                Object modelWishList1 = new VolleyResponseParser(mActivity).parseWishlistResponse(response);
                if (modelWishList1 instanceof ModelWishList) {
                    ModelWishList modelWishList = (ModelWishList) modelWishList1;

                    if (modelWishList.isStatus()) {
                        Constants.isWishListed = true;

                        // After an add, the new item id is found by product id in the returned
                        // list; if no entry matches, the model keeps its earlier state.
                        if (!tempAction.equals("1")) {
                            ArrayList<ModelWishListItem> list = modelWishList.getWishListItems();
                            for (ModelWishListItem modelWishListItem : list) {
                                if (modelWishListItem.getProductId().equals(tempId)) {
                                    mModel.setWishListed(true);
                                    mModel.setWishListItemId(modelWishListItem.getWishListItemId());
                                    break;
                                }
                            }
                        } else {
                            mModel.setWishListed(false);
                            mModel.setWishListItemId("");
                        }

                        notifyDataSetChanged();
                        stopWishlistAnim(tempAction, ivWishlist);

                    } else {
                        stopWishlistAnim(tempAction, ivWishlist);
                        DialogUtils.showErrorDialog(mActivity, mActivity.getString(R.string.alert), modelWishList.getMessage());
                    }
                } else {
                    stopWishlistAnim(tempAction, ivWishlist);
                    Utils.handleFailureResponse(mActivity, modelWishList1);
                }
            }

            @Override
            public void onFailure(VolleyError volleyError) {
                stopWishlistAnim(tempAction, ivWishlist);
                VolleyErrorHelper.getMessage(mActivity, volleyError);
            }
        });
    }

    /**
     * Runs the unwishlist animation for action "1" and the wishlist animation for any other
     * action; a null icon is ignored.
     */
    private void startWishlistAnim(String tempAction, ImageView ivWishlist) {
        if (ivWishlist != null) {
            if (tempAction.equals("1")) {
                AnimUtils.animUnWishlist(ivWishlist);

            } else {
                AnimUtils.animWishlist(ivWishlist);
            }
        }
    }

    /**
     * Clears the running animation, then sets the icon from the action: "0" gives the wishlist
     * drawable and "1" the unwishlist drawable; any other action only clears the animation. A null
     * icon is ignored.
     */
    private void stopWishlistAnim(String tempAction, ImageView ivWishlist) {
        if (ivWishlist != null) {
            ivWishlist.setAnimation(null);
            if (tempAction.equals("0")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_vector_wishlist);

            } else if (tempAction.equals("1")) {
                ThemeUtils.setWishListDrawableColor(ivWishlist, R.drawable.ic_vector_unwishlist);
            }
        }
    }

    /**
     * Reads the page index the activity currently shows. Share, the buy buttons, the review link
     * and the wishlist use it, so they act on the visible product even when the code runs from
     * another page's listeners.
     */
    private int getCurrentPosition() {
        return ((ProductDetailActivity) mActivity).currentPos;
    }

    /**
     * Loads the URL into the view through Glide with the app's default request options and a
     * thumbnail at one tenth of full size, shown while the full image loads.
     */
    private void setupImage(ImageView imageView, String url) {
        Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions())
                .load(url)
                .thumbnail(0.1f).into(imageView);
    }

    /**
     * Logs under this class's simple name as the tag.
     */
    private void showLog(String msg) {
        Utils.showLog(ProductDetailsAdapter.class.getSimpleName(), msg);
    }

    private void showToastMsg(String msg) {
        Utils.showToast(mActivity, msg);
    }
}
