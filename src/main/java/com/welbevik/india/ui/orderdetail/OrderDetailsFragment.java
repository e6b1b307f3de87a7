/*
 * Shows the details of one order and offers its reorder, cancel, return, review and download
 * actions. The presenter is asked for the entity id from the fragment arguments and then for the
 * order, and it answers through setEntityId and setupOrderDetails. setupOrderDetails fills the
 * header, addresses and totals, decides which action buttons and cards stay visible, and builds
 * one row per product. Each product row parses its attribute JSON into option text and download
 * links. Tapping a link on a complete order asks for storage permission, downloads the file and
 * reloads the order. The fields entityId, link and orderDetail carry state between these
 * callbacks.
 */
package com.welbevik.india.ui.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.listeners.OnDownloadComplete;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelOrderDetail;
import com.welbevik.india.ui.base.BaseFragment;
import com.welbevik.india.ui.createreturn.CreateReturnFragment;
import com.welbevik.india.ui.shoppingcart.ShoppingCartActivity;
import com.welbevik.india.ui.writereview.WriteReviewFragment;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.FragmentUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyResponseParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rebus.permissionutils.AskAgainCallback;
import rebus.permissionutils.FullCallback;
import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

public class OrderDetailsFragment extends BaseFragment<OrderDetailContract.OrderDetailPresenter>
        implements OrderDetailContract.OrderDetailView {

    /**
     * entityId is written only by setEntityId and reused by every presenter call. link holds the
     * URL of the last download row tapped, so the permission callback and onActivityResult can
     * download it later.
     */
    private String entityId, link;
    private AppCompatActivity mActivity;
    /**
     * Starts as an empty model in init and is replaced in setupOrderDetails.
     * clickOnReturnOrderLayout reads it, so a tap before the order has loaded builds its bundle
     * from the empty model.
     */
    private ModelOrderDetail orderDetail;
    @BindView(R.id.fragment_my_order_details_btn_back)
    ImageView btnBack;
    @BindView(R.id.fragment_my_order_details_container_product_list)
    LinearLayout productLayout;
    @BindView(R.id.order_details_tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.order_details_tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.order_details_tv_order_qty)
    TextView tvOrderQty;
    @BindView(R.id.order_details_tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.order_details_customer_name)
    TextView tvName;
    @BindView(R.id.order_details_customer_email)
    TextView tvEmail;
    @BindView(R.id.order_details_billing_address_name)
    TextView tvBillingName;
    @BindView(R.id.order_details_billing_address_street)
    TextView tvBillingStreet;
    @BindView(R.id.order_details_billing_address_city)
    TextView tvBillingCity;
    @BindView(R.id.order_details_billing_address_region)
    TextView tvBillingRegion;
    @BindView(R.id.order_details_billing_address_postal_code)
    TextView tvBillingPostalCode;
    @BindView(R.id.order_details_billing_address_country)
    TextView tvBillingCountry;
    @BindView(R.id.order_details_billing_customer_mobile)
    TextView tvBillingTelephone;
    @BindView(R.id.order_details_shipping_address_name)
    TextView tvShippingName;
    @BindView(R.id.order_details_shipping_address_street)
    TextView tvShippingStreet;
    @BindView(R.id.order_details_shipping_address_city)
    TextView tvShippingCity;
    @BindView(R.id.order_details_shipping_address_region)
    TextView tvShippingRegion;
    @BindView(R.id.order_details_shipping_address_postal_code)
    TextView tvShippingPostalCode;
    @BindView(R.id.order_details_shipping_address_country)
    TextView tvShippingCountry;
    @BindView(R.id.order_details_shipping_customer_mobile)
    TextView tvShippingTelephone;
    @BindView(R.id.order_details_tv_order_payment_method)
    TextView tvPaymentMethod;
    @BindView(R.id.order_details_tv_order_shipping_method)
    TextView tvShippingMethod;
    @BindView(R.id.order_details_tv_order_sub_total)
    TextView tvSubTotal;
    @BindView(R.id.order_details_tv_order_discount)
    TextView tvDiscount;
    @BindView(R.id.order_details_tv_order_shipping_charge)
    TextView tvShippingCharge;
    @BindView(R.id.order_details_tv_order_tax)
    TextView tvBaseTax;
    @BindView(R.id.order_details_tv_order_grand_total)
    TextView tvGrandTotal;
    @BindView(R.id.fragment_my_order_details_tv_order_id)
    TextView tvOrderIdHeader;
    @BindView(R.id.order_detail_shipping_address_container)
    LinearLayout shippingAddressContainer;
    @BindView(R.id.order_detail_cancel_order_layout)
    LinearLayout cancelOrderLayout;
    @BindView(R.id.order_detail_re_order_layout)
    LinearLayout reOrderLayout;
    @BindView(R.id.vertical_bar_in_manage_order)
    View verticalView;
    @BindView(R.id.order_detail_shipping_method_layout)
    LinearLayout orderDetailShippingMethodLayout;
    @BindView(R.id.order_detail_tv_billing_address_heading)
    TextView tvBillingHeader;
    @BindView(R.id.manage_order_card_view)
    CardView orderCardView;
    @BindView(R.id.order_detail_return_order_layout)
    LinearLayout returnOrderLayout;
    @BindView(R.id.vertical_bar_in_manage_order1)
    View verticalView1;
    @BindView(R.id.return_order_iv)
    ImageView returnIv;
    @BindView(R.id.re_order_iv)
    ImageView reorderIv;
    @BindView(R.id.cancel_order_iv)
    ImageView cancelIv;
    @BindView(R.id.tvOrderDetail)
    TextView tvOrderDetail;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    public static boolean isOrderCanceled;

    @Override
    protected void init(Bundle savedInstanceState, View v) {
        // The presenter must be set first, because setOrderDetails and every click handler reach
        // it through getPresenter().
        setPresenter(new OrderDetailsPresenter());
        mActivity = (AppCompatActivity) getActivity();
        // The empty placeholder means clickOnReturnOrderLayout never reads a null orderDetail,
        // even before the first response arrives.
        orderDetail = new ModelOrderDetail();
        setOrderDetails(getArguments());
        setDrawableColor();
    }

    @Override
    protected int getContentresourceId() {
        return R.layout.fragment_my_order_details;
    }

    /**
     * Tints the headings, the grand total and the back, cancel, reorder and return icons with the
     * theme colour. These views are bound once, so calling this again in init is enough.
     */
    private void setDrawableColor() {
        ThemeUtils.setTextColor(tvOrderDetail);
        ThemeUtils.setTextColor(tvOrderIdHeader);
        ThemeUtils.setTextColor(tv2);
        ThemeUtils.setTextColor(tv1);
        ThemeUtils.setTextColor(tv3);
        ThemeUtils.setTextColor(tv4);
        ThemeUtils.setTextColor(tvGrandTotal);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        ThemeUtils.setImageDrawableColor(cancelIv, 0);
        ThemeUtils.setImageDrawableColor(reorderIv, 0);
        ThemeUtils.setImageDrawableColor(returnIv, 0);
    }

    public void setOrderDetails(Bundle bundle) {
        // entityId is read on the next line. It holds the new id there only if the presenter calls
        // setEntityId before getEntityId returns.
        getPresenter().getEntityId(bundle);
        getPresenter().getOrderDetails(entityId);
    }

    @OnClick(R.id.fragment_my_order_details_btn_back)
    public void goBack() {
        mActivity.onBackPressed();
    }

    @OnClick(R.id.order_detail_re_order_layout)
    void clickOnReorderLayout() {
        // The progress dialog and the reorder request run only on the positive button. The
        // negative button just closes the dialog, with no request and no state change.
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.dialog_reorder_label),
                getString(R.string.re_order_dialog_msg), R.drawable.ic_vector_question, new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                getPresenter().reOrderCall(entityId);
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    @OnClick(R.id.order_detail_cancel_order_layout)
    void clickOnCancelOrderLayout() {
        // Same confirm-then-request pattern as reorder. Progress is shown before cancelOrderCall,
        // and the negative choice does nothing.
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.dialog_cancel_order),
                getString(R.string.cancel_order_alert_msg), R.drawable.ic_vector_question, new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                getPresenter().cancelOrderCall(entityId);
            }

            @Override
            public void onNegativeClick() {
            }
        });
    }

    @OnClick(R.id.order_detail_return_order_layout)
    void clickOnReturnOrderLayout() {
        // Passes the customer, entity id and increment id of the loaded order to the return screen
        // under the string keys below. It replaces this fragment under the tag "Return Details".
        Fragment fragment = new CreateReturnFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customer_name", orderDetail.getCustName());
        bundle.putString("customer_email", orderDetail.getCustEmail());
        bundle.putString("entity_id", orderDetail.getEntityId());
        bundle.putString("increment_id", orderDetail.getIncrementId());
        fragment.setArguments(bundle);
        FragmentUtils.replaceFragment(mActivity, fragment, "Return Details");
    }

    @Override
    public void setupOrderDetails(ModelOrderDetail orderDetail) {
        // Stores the model so that later return taps use the loaded order and not the placeholder.
        this.orderDetail = orderDetail;
        // Hiding cancel also hides verticalView, the divider beside it. If return is hidden too,
        // reorder is the only possible action and its layout becomes horizontal.
        if (!orderDetail.isCancel()) {
            verticalView.setVisibility(View.GONE);
            cancelOrderLayout.setVisibility(View.GONE);
            if (!orderDetail.isReturn()) {
                reOrderLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
        }

        // The mirror case for return, with verticalView1 as its divider. Together with the block
        // above, reorder turns horizontal only when both cancel and return are unavailable.
        if (!orderDetail.isReturn()) {
            verticalView1.setVisibility(View.GONE);
            returnOrderLayout.setVisibility(View.GONE);
            if (!orderDetail.isCancel()) {
                reOrderLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
        }

        // Without reorder, verticalView is hidden and the cancel layout takes the horizontal
        // orientation. Example: cancel true, return false, reorder false leaves only cancel
        // visible, laid out horizontally.
        if (!orderDetail.isReorder()) {
            verticalView.setVisibility(View.GONE);
            cancelOrderLayout.setOrientation(LinearLayout.HORIZONTAL);
            reOrderLayout.setVisibility(View.GONE);
        }
        // Reads the visibility left by the checks above. Nothing in this method sets the three
        // layouts back to VISIBLE, so one hidden by an earlier call stays hidden after a reload.
        // The card is shown if any action is left; with all three flags false it is gone.
        if (cancelOrderLayout.getVisibility() == View.VISIBLE
                || reOrderLayout.getVisibility() == View.VISIBLE
                || returnOrderLayout.getVisibility() == View.VISIBLE) {
            orderCardView.setVisibility(View.VISIBLE);
        } else {
            orderCardView.setVisibility(View.GONE);
        }
        // The increment id gets a leading '#', for example 100000123 becomes "#100000123", and the
        // same string goes to the details row and the header.
        String temp = "#" + orderDetail.getIncrementId();
        tvOrderId.setText(temp);  // For Details
        tvOrderIdHeader.setText(temp);  // From Header
        tvName.setText(orderDetail.getCustName());
        tvEmail.setText(orderDetail.getCustEmail());
        // One flag decides both things: when billing and shipping match, one block titled as
        // billing and shipping is shown and the shipping container is hidden.
        if (orderDetail.isBillingShippingSame()) {
            tvBillingHeader.setText(getString(R.string.billing_shipping_details));
            shippingAddressContainer.setVisibility(View.GONE);
        } else {
            tvBillingHeader.setText(getString(R.string.billing_details_text));
            shippingAddressContainer.setVisibility(View.VISIBLE);
        }
        ModelAddress billingAddress = orderDetail.getBillingAddress();
        tvBillingName.setText(billingAddress.getFirstName());
        tvBillingStreet.setText(billingAddress.getStreet());

        tvBillingCity.setText(billingAddress.getCity());


        tvBillingRegion.setText(billingAddress.getRegion());
        tvBillingCountry.setText(billingAddress.getCountry());
        tvBillingPostalCode.setText(billingAddress.getPostalCode());
        tvBillingTelephone.setText(billingAddress.getTelephone());

        // Shipping fields are filled only when the addresses differ. An empty shipping first name
        // is taken as no shipping address, and the container shown above is hidden again.
        if (!orderDetail.isBillingShippingSame()) {
            ModelAddress shippingAddress = orderDetail.getShippingAddress();
            if (shippingAddress.getFirstName().isEmpty()) {
                shippingAddressContainer.setVisibility(View.GONE);
            } else {
                tvShippingName.setText(shippingAddress.getFirstName());
                tvShippingStreet.setText(shippingAddress.getStreet());
                tvShippingCity.setText(shippingAddress.getCity());
                tvShippingRegion.setText(shippingAddress.getRegion());
                tvShippingCountry.setText(shippingAddress.getCountry());
                tvShippingPostalCode.setText(shippingAddress.getPostalCode());
                tvShippingTelephone.setText(shippingAddress.getTelephone());
            }
        }

        // The status is capitalised only for display. The raw value is passed on to
        // createProductList, where it is compared with lowercase strings such as "complete".
        tvOrderStatus.setText(Utils.capitalizeEveryInitial(orderDetail.getStatus()));
        tvOrderDate.setText(orderDetail.getOrderDate());
        tvOrderQty.setText(orderDetail.getTotalQty());

        tvPaymentMethod.setText(orderDetail.getPaymentMethod());
        // An empty shipping method hides the whole row, and no branch here makes it visible again.
        if (orderDetail.getShippingMethod().isEmpty()) {
            orderDetailShippingMethodLayout.setVisibility(View.GONE);
        } else {
            tvShippingMethod.setText(orderDetail.getShippingMethod());
        }
        tvSubTotal.setText(orderDetail.getSubTotal());
        tvDiscount.setText(orderDetail.getDiscount());
        tvShippingCharge.setText(orderDetail.getShippingCharge());
        tvBaseTax.setText(orderDetail.getBaseTax());
        tvGrandTotal.setText(orderDetail.getGrandTotal());
        String orderDetailsStatus = orderDetail.getStatus();
        createProductList(productLayout, orderDetail.getProducts(), orderDetailsStatus);
    }

    @Override
    public void startShoppingCartFragment(String msg) {
        // Opens the cart as a new activity, not a fragment. The "alert_msg" extra is added only
        // for a non-empty message, and the slide animation is applied after startActivity.
        Intent intent = new Intent(mActivity, ShoppingCartActivity.class);
        if (!msg.isEmpty()) {
            intent.putExtra("alert_msg", msg);
        }
        mActivity.startActivity(intent);
        ActivityUtils.activitySlideInRightAnimation(mActivity);
    }

    @Override
    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    /**
     * Rebuilds the product rows inside container from scratch. For each product it inflates a row,
     * fills the texts and image, adds option text and download links, and wires the review button.
     */
    private void createProductList(LinearLayout container, ArrayList<ModelOrderDetail.Product> products, final String orderStatus) {

        // A null container means the view is not available. The method returns before touching
        // products or inflating anything.
        if (container == null)
            return;

        // Clearing first keeps a reload, such as the one after a finished download, from showing
        // every product twice.
        container.removeAllViews();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        for (int i = 0; i < products.size(); i++) {
            ModelOrderDetail.Product product = products.get(i);
            // Inflated with attachToRoot false so the container's layout params apply. The row is
            // added to the container explicitly further down.
            final View productView = inflater.inflate(R.layout.row_view_order_detail_product_list, container, false);
            // The product is kept in the row's tag so the review click handler can read it back
            // from the view.
            productView.setTag(product);

            ThemeUtils.setSecondaryLayoutDrawable(productView.findViewById(R.id.order_detail_btn_write_review));
            ThemeUtils.setSecondaryTextColor((TextView) productView.findViewById(R.id.tvReviewLabel));

            ThemeUtils.setTextColor((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_price));

            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_name)).setText(product.getName());
            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_total_price)).setText(product.getRowTotal());
            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_price)).setText(product.getUnitPrice());

            ((TextView) productView.findViewById(R.id.row_order_details_product_list_tv_product_qty)).setText(product.getQty());
            LinearLayout linksLayout = productView.findViewById(R.id.order_detail_links_container);
            HorizontalScrollView attributesLayout = productView.findViewById(R.id.order_detail_product_option_scroll_layout);
            // Options and links start hidden. Each is shown only when the attribute JSON contains
            // a matching entry.
            attributesLayout.setVisibility(View.GONE);
            linksLayout.setVisibility(View.GONE);
            //Dynamic option create
            String jsonArray = product.getAttributeInfo();
            // The attribute info is a JSON array string. Each object carries a label with a
            // non-null value (an option) or a null value with a links string. For example
            // [{"label":"Size","value":"M"}] yields one option Size/M and shows the option scroll
            // view.
            if (!jsonArray.isEmpty()) {
                ArrayList<String> attributesLabel = new ArrayList<>();
                ArrayList<String> attributeValues = new ArrayList<>();
                try {
                    JSONArray optionArray = new JSONArray(jsonArray);
                    for (int j = 0; j < optionArray.length(); j++) {
                        JSONObject object = optionArray.getJSONObject(j);
                        // isNull is true for a missing key as well as a JSON null, so an object
                        // with no value key is checked for links.
                        if (!object.isNull("value")) {
                            attributesLayout.setVisibility(View.VISIBLE);
                            attributesLabel.add(object.getString("label"));
                            attributeValues.add(object.getString("value"));
                        } else {
                            if (!object.isNull("links")) {
                                setUpLinks(linksLayout, object.getString("links"), orderStatus);
                            }
                        }

                    }
                    // The option text is built only when at least one value was collected. Labels
                    // and values are added in pairs, so both lists have the same length.
                    if (!attributeValues.isEmpty()) {
                        TextView container1 = productView.findViewById(R.id.product_attributes_container);
                        getPresenter().createDynamicOptionLayout(container1, attributesLabel, attributeValues);
                    }
                } catch (JSONException e) {
                    // On malformed JSON the error is only logged. Links added before the bad entry
                    // remain, and no option text is built for this product.
                    e.printStackTrace();
                }
            }
            final ImageView image = productView.findViewById(R.id.row_order_details_product_list_img_product_image);
            // Glide first shows a thumbnail at 10% of the full size, then the full image, using
            // the shared request options from Utils.
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).load(product.getImage())
                    .thumbnail(0.1f).into(image);
            container.addView(productView);


            // The review button is shown only when the status is exactly "complete", compared
            // case-sensitively. It is hidden for every other status.
            if (!orderStatus.isEmpty() && orderStatus.equals("complete")) {
                productView.findViewById(R.id.order_detail_btn_write_review).setVisibility(View.VISIBLE);
            } else {
                productView.findViewById(R.id.order_detail_btn_write_review).setVisibility(View.GONE);
            }
            productView.findViewById(R.id.order_detail_btn_write_review).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the product from the row tag set earlier, so each button opens the
                    // review screen for its own product.
                    ModelOrderDetail.Product product = (ModelOrderDetail.Product) productView.getTag();
                    Fragment fragment = new WriteReviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", product.getId());
                    bundle.putString("product_name", product.getName());
                    fragment.setArguments(bundle);
                    FragmentUtils.replaceFragment(mActivity, fragment, "Write Review");
                }
            });
        }
    }

    /**
     * Parses a JSON object whose values are themselves JSON strings, one per downloadable link.
     * Each becomes a row with title and download count, and a tap decides between downloading and
     * explaining why not.
     */
    private void setUpLinks(LinearLayout linearLayout, String jsonArray, String orderDetailsStatus) {
        try {
            linearLayout.setVisibility(View.VISIBLE);
            // Existing rows are cleared only when there are more than two children. Otherwise new
            // link rows are appended after the ones already there.
            if (linearLayout.getChildCount() > 2) {
                linearLayout.removeAllViews();
            }
            JSONObject rootJo = new JSONObject(jsonArray);
            // names() returns null for an empty object. The loop checks for that before reading
            // the length, so an empty links object adds no rows.
            for (int i = 0; rootJo.names() != null && i < rootJo.names().length(); i++) {
                String jsonString = rootJo.getString(rootJo.names().get(i).toString());
                JSONObject object = new JSONObject(jsonString);
                View view = LayoutInflater.from(mActivity)
                        .inflate(R.layout.order_detail_link_item_layout, linearLayout, false);
                final TextView tvLinkTitle = view.findViewById(R.id.order_detail_title_of_link);
                TextView tvMaxDownLinkLable = view.findViewById(R.id.order_detail_no_of_down_of_link);
                final ImageView ivDownloadLink = view.findViewById(R.id.order_detail_download_link_iv);
                LinearLayout linkAndDownloadLayout = view.findViewById(R.id.order_detail_link_and_max_down_layout);

                ThemeUtils.setImageDrawableColor(ivDownloadLink, 0);
                ThemeUtils.setTextColor(tvLinkTitle);

                tvLinkTitle.setText(VolleyResponseParser.getJsonString(object, "title"));
                tvMaxDownLinkLable.setText(VolleyResponseParser.getJsonString(object, "no_of_down"));
                final String downLink = VolleyResponseParser.getJsonString(object, "downloadable_link");
                final String downLinkSt = VolleyResponseParser.getJsonString(object, "status");
                // The URL goes into the clickable layout's tag and the link status into the icon's
                // tag. The click handler reads both back from the views instead of capturing these
                // locals.
                linkAndDownloadLayout.setTag(downLink);
                ivDownloadLink.setTag(downLinkSt);

                linkAndDownloadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag() != null) {

                            String downloadLinkStatus;
                            if (view.findViewById(R.id.order_detail_download_link_iv).getTag() != null) {
                                downloadLinkStatus = view.findViewById(R.id.order_detail_download_link_iv)
                                        .getTag().toString();
                            } else {
                                downloadLinkStatus = "";
                            }

                            // Stored in a field because the permission check runs asynchronously.
                            // The permission callbacks and onActivityResult download whatever URL
                            // is held here.
                            link = String.valueOf(view.getTag());
                            String alertMsg;
                            // The order status is checked first. For "complete", a status of
                            // "available" (any case) with a non-empty link yields the link itself,
                            // "expired" yields the download-limit message, and anything else
                            // yields not-available. "canceled" and any other status give their own
                            // messages without looking at the link.
                            switch (orderDetailsStatus) {
                                case "complete": {
                                    if (downloadLinkStatus.equalsIgnoreCase("available")) {
                                        if (link.isEmpty()) {
                                            alertMsg = getString(R.string.link_is_not_available);
                                        } else {
                                            alertMsg = link;
                                        }
                                    } else if (downloadLinkStatus.equalsIgnoreCase("expired")) {
                                        alertMsg = getString(R.string.reached_max_download_limit);
                                    } else {
                                        alertMsg = getString(R.string.link_is_not_available);
                                    }
                                    break;
                                }
                                case "canceled":
                                    alertMsg = getString(R.string.order_is_canceled);
                                    break;
                                default:
                                    alertMsg = getString(R.string.order_is_not_completed);
                                    break;
                            }

                            // Any message containing "http" is treated as a URL and leads to the
                            // permission request and download. All other text, including a link
                            // without "http", is shown in a warning dialog.
                            if (alertMsg.contains("http")) {
                                checkPermission();
                            } else {
                                DialogUtils.showSimpleDialog(mActivity, getString(R.string.sorry), alertMsg, "warning");
                            }
                        }
                    }
                });
                linearLayout.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the current fragment each time it returns to the foreground, not
        // only on first creation.
        Functions.setCurrentFragmentName(this, R.string.fragment_my_order_details);
    }


    /**
     * Requests write-storage permission and offers to ask again, with a rationale dialog built
     * from the app name and the storage message. A grant starts the download of link; a permanent
     * denial shows a snackbar leading to settings.
     */
    private void checkPermission() {
        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE)
                .askAgain(true)
                .askAgainCallback(new AskAgainCallback() {
                    @Override
                    public void showRequestPermission(UserResponse response) {
                        // You need to allow the permission
                        DialogUtils.showAskAgainPermissionDialog(mActivity, getString(R.string.storage_per_required), getString(R.string.app_name) + getString(R.string.storage_per_message), response);
                    }
                })
                .callback(new FullCallback() {
                    @Override
                    public void result(ArrayList<PermissionEnum> permissionsGranted,
                                       ArrayList<PermissionEnum> permissionsDenied,
                                       ArrayList<PermissionEnum> permissionsDeniedForever,
                                       ArrayList<PermissionEnum> permissionsAsked) {
                        // Only one permission is requested, so a non-empty granted list means
                        // storage access was given. A finished download reloads the order, which
                        // rebuilds the product and link rows.
                        if (permissionsGranted.size() > 0) {
                            Utils.startFileDownloading(mActivity, link, new OnDownloadComplete() {
                                @Override
                                public void onCompleted() {
                                    getPresenter().getOrderDetails(entityId);
                                }
                            });
                        } else if (permissionsDeniedForever.size() > 0) {
                            // The settings screen is opened with RC_FROM_SETTING, so
                            // onActivityResult can retry the download on return. A plain denial
                            // that is not permanent does nothing.
                            Utils.showSettingSneakBar(mActivity, rootLayout, Constants.RC_FROM_SETTING);
                        }
                    }
                })
                .ask(mActivity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantRes) {
        // Passes the system result on to PermissionManager. Without this, the FullCallback in
        // checkPermission would never run.
        PermissionManager.handleResult(mActivity,
                requestCode, permissions, grantRes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, the download of the stored link is retried only if
        // the presenter now reports storage permission. The order is then reloaded as in the grant
        // path.
        if (requestCode == Constants.RC_FROM_SETTING) {
            if (getPresenter().hasStoragePermission()) {
                Utils.startFileDownloading(mActivity, link, new OnDownloadComplete() {
                    @Override
                    public void onCompleted() {
                        getPresenter().getOrderDetails(entityId);
                    }
                });
            }
        }
    }
}
