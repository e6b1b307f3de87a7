/*
 * Shows the shopping cart's items as RecyclerView rows and turns row actions into calls on the
 * hosting ShoppingCartActivity. onBindViewHolder fills each row from the ModelCartItem at its
 * position. It parses the item's options, links and warranty strings as JSON to build sub-views,
 * and sets up a quantity spinner whose changes send a JSON quantity update through the activity's
 * presenter. The nested ViewHolder handles image, remove and wishlist taps, and reads its item
 * from the same list object the adapter binds from. The activity passed in must be a
 * ShoppingCartActivity, because several handlers cast it to that type.
 */
package com.welbevik.india.ui.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.customviews.CustomSnackbar;
import com.welbevik.india.customviews.SquareImageView;
import com.welbevik.india.listeners.OnItemClickListener;
import com.welbevik.india.listeners.OnSnackbarListener;
import com.welbevik.india.listeners.OnUpdateQtyListener;
import com.welbevik.india.pojo.ModelCartItem;
import com.welbevik.india.pojo.ModelItem;
import com.welbevik.india.pojo.ModelItemList;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.ui.productdetail.ProductDetailActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.CustomAlertDialog;
import com.welbevik.india.volley.VolleyResponseParser;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Cast once in the constructor; the click and spinner handlers cast it again to
     * ShoppingCartActivity.
     */
    private AppCompatActivity mActivity;
    private LayoutInflater mInflater;
    private UserPreferences mPreference;
    /**
     * The caller's list object itself, not a copy; every bind and every tap indexes into it.
     */
    private ArrayList<ModelCartItem> arrayList;
    /**
     * Checked for null before each row tap, so rows still work when it is unset.
     */
    private OnItemClickListener listener;

    CartAdapter(Activity activity, ArrayList<ModelCartItem> arrayList)
    {
        // Throws ClassCastException if the activity is not an AppCompatActivity.
        this.mActivity = (AppCompatActivity) activity;
        this.arrayList = arrayList;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPreference = new UserPreferences(activity);
    }

    /**
     * Keeps the cart's order, so the "position" extra sent with the list still points at the
     * tapped item. Only id, name, price, image and type are carried over to each ModelItem.
     */
    private static ModelItemList getPassableArrayList(ArrayList<ModelCartItem> mArrayList)
    {
        ModelItemList modelCartItemList = new ModelItemList();
        ArrayList<ModelItem> items = new ArrayList<>();
        for (ModelCartItem modelCartItem : mArrayList)
        {
            ModelItem modelItem = new ModelItem();
            modelItem.setProductId(modelCartItem.getProductId());
            modelItem.setProductName(modelCartItem.getName());
            modelItem.setPrice(modelCartItem.getPrice());
            modelItem.setImage(modelCartItem.getImage());
            modelItem.setType(modelCartItem.getType());
            items.add(modelItem);
        }
        modelCartItemList.setListItems(items);
        return modelCartItemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = mInflater.inflate(R.layout.row_item_cart, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position)
    {
        // onCreateViewHolder returns only this type, so the cast below always succeeds.
        if (holder instanceof ViewHolder)
        {
            final ViewHolder mHolder = (ViewHolder) holder;
            ModelCartItem mModelCartItem = arrayList.get(position);
            // Records the bound index on the model itself.
            mModelCartItem.setPosition(position);
            // Glide first shows a thumbnail at 10% of full size, then the full image.
            Glide.with(mActivity)
                    .setDefaultRequestOptions(Utils.getRequestOptions())
                    .load(mModelCartItem.getImage())
                    .thumbnail(0.1f)
                    .into(mHolder.mImageView);
            mHolder.tvName.setText(mModelCartItem.getName());
            ThemeUtils.setTextColor(mHolder.tvPrice);
            ThemeUtils.setTextColor(mHolder.tvWarrantyPeriod);
            // For example, the label followed by a space and "3".
            String mQtyString = mActivity.getString(R.string.qty_label_with_colon) + " " + mModelCartItem.getSelectedQty();
            mHolder.tvQty.setText(mQtyString);
            mHolder.tvPrice.setText(mModelCartItem.getRowTotal());
            // The item is stored as the spinner's tag so that initSpinner and its listener read
            // the item currently bound to this recycled row.
            mHolder.mSpinner.setTag(mModelCartItem);
            initSpinner(mHolder.mSpinner, mHolder.tvQty);

            // Items already on the wishlist hide the wishlist button.
            int wishListVisibility = mModelCartItem.isWishListed() ? View.GONE : View.VISIBLE;
            mHolder.btnWishList.setVisibility(wishListVisibility);

            showSelectedOptions(mHolder.mOptionLayout, mHolder.getAdapterPosition());

            showSelectedLinks(mHolder.mLinksLayout, mHolder.getAdapterPosition());

            // Visibility is toggled on the message's parent container, so the whole message area
            // appears or collapses.
            if (!mModelCartItem.getMessage().isEmpty())
            {
                mHolder.tvErrorMsg.setText(mModelCartItem.getMessage());
                ((ViewGroup) mHolder.tvErrorMsg.getParent()).setVisibility(View.VISIBLE);
            }
            else
            {
                ((ViewGroup) mHolder.tvErrorMsg.getParent()).setVisibility(View.GONE);
            }

            // Warranty details arrive as a JSON object string with "label" and "value" keys; "[]"
            // means none. On a parse error the trace is printed and the layout's visibility is not
            // changed.
            if (!mModelCartItem.getWarrantyDetails().equals("[]"))
            {
                String warrantyDetails = mModelCartItem.getWarrantyDetails();
                try
                {
                    JSONObject warrantyPeiodObj = new JSONObject(warrantyDetails);
                    mHolder.tvWarrantyPeriodLabel.setText(warrantyPeiodObj.getString("label"));
                    mHolder.tvWarrantyPeriod.setText(warrantyPeiodObj.getString("value"));
                    mHolder.warrantyPeriodLayout.setVisibility(View.VISIBLE);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                mHolder.warrantyPeriodLayout.setVisibility(View.GONE);
            }

            // once laid out, give the message container the full height of the item's root layout
            final ViewGroup parent = (ViewGroup) (mHolder.tvErrorMsg.getParent());
            // Posted so it runs after layout, when the root layout has a measured height; before
            // layout that height reads as 0.
            mHolder.mItemRootLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    parent.getLayoutParams().height = mHolder.mItemRootLayout.getHeight();
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Builds the update_qty body keyed by the quote item id. For example, quantity "3" and id "57"
     * give {"57":{"qty":"3"}}. On a JSONException, whatever has been put so far is still returned.
     */
    private String createQtyJSON(String quantity, String quote_item_id)
    {
        JSONObject object = new JSONObject();
        try
        {
            JSONObject qtyObj = new JSONObject();
            qtyObj.put("qty", quantity);
            object.put(quote_item_id, qtyObj);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Fields are filled by ButterKnife's bind call in the constructor, so they are null until it
     * runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.cart_item_image)
        SquareImageView mImageView;
        @BindView(R.id.cart_item_btn_remove)
        RelativeLayout btnRemove;
        @BindView(R.id.cart_item_btn_wishlist)
        RelativeLayout btnWishList;
        @BindView(R.id.cart_item_option_layout)
        LinearLayout mOptionLayout;
        @BindView(R.id.cart_item_links_layout)
        LinearLayout mLinksLayout;
        @BindView(R.id.cart_item_btn_qty)
        RelativeLayout btnQty;
        @BindView(R.id.cart_item_spinner_qty)
        Spinner mSpinner;
        @BindView(R.id.cart_item_tv_name)
        TextView tvName;
        @BindView(R.id.cart_item_tv_price)
        TextView tvPrice;
        @BindView(R.id.cart_item_tv_qty)
        TextView tvQty;
        @BindView(R.id.cart_item_tv_message)
        TextView tvErrorMsg;
        @BindView(R.id.cart_item_container_layout)
        LinearLayout mItemRootLayout;
        @BindView(R.id.tvPriceLabel)
        TextView tvPriceLabel;
        @BindView(R.id.cart_item_warrant_period_layout)
        LinearLayout warrantyPeriodLayout;
        @BindView(R.id.tv_warranty_period_label)
        TextView tvWarrantyPeriodLabel;
        @BindView(R.id.cart_item_tv_warranty_period)
        TextView tvWarrantyPeriod;

        ViewHolder(View view)
        {
            super(view);
            // Must run before any field is used; binding throws if any required view id is absent.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        // Reports the position as currently laid out, which can differ from the
                        // position at bind time.
                        listener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }

        /*
         * Click cart item image: opens the product detail, or a warning for bundle products
         * */
        @OnClick(R.id.cart_item_image)
        void clickCartItemImage()
        {
            // Guards the lookup below when a tap arrives after the list has been emptied.
            if (!arrayList.isEmpty())
            {
                // Bundle items show a warning dialog instead of opening the product detail screen.
                if (!arrayList.get(getLayoutPosition()).getType().equals("bundle"))
                {
                    Intent mIntent = new Intent(mActivity, ProductDetailActivity.class);
                    mIntent.putExtra("position", getLayoutPosition());
                    // The whole cart is sent, so the detail screen receives both the list and the
                    // tapped index.
                    mIntent.putExtra("arrayList", getPassableArrayList(arrayList));
                    mIntent.putExtra("productId", arrayList.get(getLayoutPosition()).getProductId());
                    mIntent.putExtra("fromShoppingCart", true);
                    mActivity.startActivity(mIntent);
                    ActivityUtils.activitySlideInRightAnimation(mActivity);
                }
                else
                {
                    DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), mActivity.getString(R.string.bundle_product_detail_message), "warning");
                }
            }
        }

        /*
         * Remove cart item
         * */
        @OnClick(R.id.cart_item_btn_remove)
        void removeItem()
        {
            // Looked up at tap time by layout position, not captured at bind time.
            ModelCartItem mModelCartItem = arrayList.get(getLayoutPosition());
            ((ShoppingCartActivity) mActivity).removeItemFromCart(mModelCartItem, true);
        }

        /*
         *  Move to Wish list (Login Required)
         * */
        @OnClick(R.id.cart_item_btn_wishlist)
        void clickWishlistBtn()
        {
            final ModelCartItem ModelCartItem = arrayList.get(getLayoutPosition());

            // Logged-in users move the item at once; everyone else is prompted to log in first.
            if (mPreference.isLoggedIn())
                ((ShoppingCartActivity) mActivity).removeItemFromCart(ModelCartItem, false);
            else
                CustomSnackbar.showLoginSnackbar(mActivity, ((ShoppingCartActivity) mActivity).mRootLayout, mActivity.getString(R.string.not_loged_in), new OnSnackbarListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        // Runs when the snackbar is dismissed. The item travels in the intent, and
                        // the result returns to the activity under Constants.RC_WISHLIST.
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("login_required", true);
                        intent.putExtra("cart_item", ModelCartItem);
                        mActivity.startActivityForResult(intent, Constants.RC_WISHLIST);
                        ActivityUtils.activitySlideInLeftAnimation(mActivity);
                    }

                    // The snackbar action does nothing; only dismissal starts the login.
                    @Override
                    public void onAction()
                    {

                    }
                });
        }
    }

    /**
     * Expects an object like {"title": ..., "link_details": [...]}. An empty string or "[]" hides
     * the section. A parse error after the layout has been made visible leaves whatever content it
     * already had.
     */
    private void showSelectedLinks(LinearLayout link_layout, int adapterPosition)
    {
        String link_details = arrayList.get(adapterPosition).getLinks();
        if (link_details.isEmpty() || link_details.equals("[]"))
        {
            link_layout.setVisibility(View.GONE);
            return;
        }

        link_layout.setVisibility(View.VISIBLE);
        try
        {
            JSONObject linkObj = new JSONObject(link_details);
            String link_heading = VolleyResponseParser.getJsonString(linkObj, "title");
            JSONArray link_detail_array = linkObj.getJSONArray("link_details");
            ArrayList<String> link_list = new ArrayList<>();
            // An empty link_details array hides the section again, even though it was just made
            // visible.
            if (link_detail_array.length() > 0)
            {
                for (int i = 0; i < link_detail_array.length(); i++)
                {
                    link_list.add(link_detail_array.getString(i));
                }
                createDynamicLinkLayout(link_layout, link_heading, link_list);
            }
            else
            {
                link_layout.setVisibility(View.GONE);
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void createDynamicLinkLayout(LinearLayout link_layout, String link_heading, ArrayList<String> link_list)
    {
        // Both views are looked up inside the row's links layout, so they must be children of it.
        TextView links_label = link_layout.findViewById(R.id.cart_item_links_title_tv);
        LinearLayout links_textview_layout = link_layout.findViewById(R.id.cart_item_links_container);
        // An empty title falls back to the string resource for links.
        if (link_heading.isEmpty())
            links_label.setText(mActivity.getResources().getString(R.string.links) + "  :   ");
        else
            links_label.setText(link_heading + " :   ");

        // Rows are recycled, so link views from an earlier bind are removed before new ones are
        // added.
        if (links_textview_layout.getChildCount() > 0)
        {
            links_textview_layout.removeAllViews();
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int idx = 0; idx < link_list.size(); idx++)
        {

            TextView textView = new TextView(mActivity);
            // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
            // valid color string.
            textView.setTextColor(Color.parseColor(mPreference.getThemeColor()));
            // After clearing, one view is added per pass, so the child count equals idx and the
            // test is true only for the last link. For example, links a, b, c render as "a,",
            // "b,", "c".
            if (links_textview_layout.getChildCount() + 1 == link_list.size())
                textView.setText(link_list.get(idx));
            else
                textView.setText(link_list.get(idx) + ",");
            textView.setTextSize(13);
            textView.setLayoutParams(param);
            links_textview_layout.addView(textView);
        }
    }

    /**
     * Null, "[]", or any string of two characters or fewer (such as "{}") hides the section.
     * Otherwise there are two accepted shapes: an object containing info_buyRequest with an
     * "options" array, or a plain array of label/value objects.
     */
    private void showSelectedOptions(LinearLayout option_layout, int adapterPosition)
    {
        String options = arrayList.get(adapterPosition).getOptions();

        if (options == null || options.equals("[]") || options.length() <= 2)
        {
            option_layout.removeAllViews();
            option_layout.setVisibility(View.GONE);
            return;
        }

        option_layout.setVisibility(View.VISIBLE);
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        try
        {

            // This is a substring test on the raw string, which picks the object shape before any
            // parsing.
            if (options.contains("info_buyRequest"))
            {
                JSONObject optionObject = new JSONObject(options);
                JSONArray jsonArray = optionObject.getJSONArray("options");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject chiledJson = jsonArray.getJSONObject(i);
                    labels.add(chiledJson.getString("label"));
                    values.add(chiledJson.getString("value"));
                }
                createDynamicOptionLayout(option_layout, labels, values);
            }
            else
            {
                // Each array element must be an object with string "label" and "value" keys; a
                // missing key throws and stops the loop.
                JSONArray jsonArray = new JSONArray(options);
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    //Get the instance of JSONObject
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    labels.add(jsonObject.getString("label"));
                    values.add(jsonObject.getString("value"));
                }
                createDynamicOptionLayout(option_layout, labels, values);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row_option_attributes view per pair. labels and values come from the same loop, so
     * they have equal length.
     */
    private void createDynamicOptionLayout(LinearLayout option_layout, ArrayList<String> labels, ArrayList<String> values)
    {

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clears views left from an earlier bind of this recycled row.
        if (option_layout.getChildCount() > 0)
        {
            option_layout.removeAllViews();
        }

        for (int idx = 0; idx < labels.size(); idx++)
        {
            // Inflated with no parent, so the XML root's layout params are dropped and
            // option_layout supplies defaults on addView.
            View view1 = Objects.requireNonNull(inflater).inflate(R.layout.row_option_attributes, null);
            TextView option_label = (TextView) view1.findViewById(R.id.option_attribute_label);
            TextView option_value = (TextView) view1.findViewById(R.id.option_attribute_value);
            TextView option_comma = (TextView) view1.findViewById(R.id.option_attribute_comma);

            // set theme color
            ThemeUtils.setTextColor(option_value);

            option_label.setText(labels.get(idx));
            option_value.setText(values.get(idx));
            // The comma is hidden for every option, since each one sits on its own row.
            option_comma.setVisibility(View.GONE);
            option_layout.addView(view1);
        }
    }

    /**
     * Reads the item from the spinner's tag, which onBindViewHolder sets before calling this.
     */
    private void initSpinner(final Spinner spinner, final TextView tvQty)
    {
        ModelCartItem modelCartItem = (ModelCartItem) spinner.getTag();
        // Builds the choices as 1 to 5, then possibly the item's own quantity, then the "more"
        // entry last.
        final ArrayList<String> quantities = new ArrayList<>();
        quantities.add("1");
        quantities.add("2");
        quantities.add("3");
        quantities.add("4");
        quantities.add("5");
        // A quantity of 0 skips the extra entry.
        if ((modelCartItem.getQty() != 0))
        {
            boolean present = false;
            for (String str : quantities)
            {
                if (str.equals(String.valueOf(modelCartItem.getQty())))
                {
                    present = true;
                    break;
                }
            }
            // For example, quantity 8 is not in 1 to 5, so the selected quantity is appended,
            // giving 1, 2, 3, 4, 5, the selected quantity, then more.
            if (!present)
            {
                quantities.add(modelCartItem.getSelectedQty());
            }
        }
        quantities.add(mActivity.getString(R.string.more));

        // A fresh adapter per bind, so entries added in an earlier bind do not carry over.
        final ArrayAdapter adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, quantities);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        //select the qty saved
        int position = 0;
        // The loop does not stop at a match, so the last matching entry wins. If nothing matches,
        // the spinner stays at its default first entry.
        for (int itr = 0; itr < quantities.size(); itr++)
        {
            String qty = quantities.get(itr);
            if (modelCartItem.getSelectedQty().equals(qty))
            {
                position = itr;
                spinner.setSelection(position);
            }
        }

        // The spinner still fires onItemSelected for the initial selection. The equality check
        // below keeps that first call from sending an update.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                ModelCartItem modelCartItem = (ModelCartItem) spinner.getTag();
                // Hides the spinner's own selected view; the quantity is shown through tvQty
                // instead.
                view.setVisibility(View.INVISIBLE);
                String qty = (String) parent.getSelectedItem();

                String mQtyString = mActivity.getString(R.string.qty_label_with_colon) + " " + qty;
                tvQty.setText(mQtyString);

                // Only a real change from the saved quantity sends a request.
                if (!modelCartItem.getSelectedQty().equals(qty))
                {
                    // Choosing "more" asks for a custom quantity in a dialog instead of using the
                    // entry itself.
                    if (qty.contains(mActivity.getString(R.string.more)))
                    {
                        CustomAlertDialog.showQtyUpdateDialog(mActivity, mActivity.getString(R.string.update_qty), new OnUpdateQtyListener()
                        {
                            @Override
                            public void validUserInput(String qty)
                            {

                                Utils.hideKeyboard(mActivity);
                                // An empty value or "0" is rejected; any other input is sent as
                                // typed.
                                if (!qty.isEmpty() && !qty.equals("0"))
                                {
                                    // Inserted just before the last entry so "more" stays at the
                                    // end. For example, 1 to 5 plus more has size 6, so the value
                                    // goes in at index 5.
                                    quantities.add(quantities.size() - 1, qty);
                                    adapter.notifyDataSetChanged();
                                    // The model is updated before the request so a rebind
                                    // reselects the new value.
                                    modelCartItem.setSelectedQty(String.valueOf(qty));
                                    ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty("update_qty", createQtyJSON(qty, modelCartItem.getItemId()), true);
                                }
                                else
                                {
                                    Utils.showToast(mActivity, mActivity.getResources().getString(R.string.qty_can_not_empty));
                                    // A full rebind rebuilds every spinner and reselects each
                                    // saved quantity, undoing the "more" selection.
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    else
                    {
                        // The model is updated first, so a repeat callback with the same value
                        // fails the check above and sends nothing.
                        modelCartItem.setSelectedQty(qty);
                        ((ShoppingCartActivity) mActivity).getPresenter().updateItemQty("update_qty", createQtyJSON(qty, modelCartItem.getItemId()), true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }
}
