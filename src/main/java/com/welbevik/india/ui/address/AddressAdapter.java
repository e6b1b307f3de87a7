/*
 * Lists saved addresses in a RecyclerView and handles the actions on each row. Each row shows the
 * address fields plus the signed-in user's email, and an action card whose visibility follows the
 * address's isActBtnOpen flag. Tapping the action icon opens that row's card, and tapping the row
 * closes every card. Edit hands the list and row position to whichever of two fragment types hosts
 * the adapter. Remove asks for confirmation, then deletes the address on the server and drops the
 * row on success. The list is stored by reference, so removals here change it for the host too.
 */
package com.welbevik.india.ui.address;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelAddress;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.checkoutbillingaddress.CheckoutBillingAddressFragment;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.UserPreferences;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Shared with the host fragment. deleteAddress removes from it directly, and the edit handler
     * passes it back to the fragment.
     */
    private ArrayList<ModelAddress> arrayList;
    private boolean isLoggedIn;
    private UserPreferences mPreferences;
    private Fragment fragment;
    private String email;

    AddressAdapter(ArrayList<ModelAddress> arrayList, Activity activity, Fragment fragment) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.fragment = fragment;

        // Login state and email are read once here, so every row shows the email stored at
        // construction time.
        mPreferences = new UserPreferences(activity);
        isLoggedIn = mPreferences.isLoggedIn();
        email = mPreferences.getEmailId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.row_item_address_layout, parent, false);
        return new AddressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        ModelAddress modelAddress = arrayList.get(position);
        String customerId = "";
        if (isLoggedIn)
            customerId = mPreferences.getCustomerId();

        addressViewHolder.tvName.setText(modelAddress.getFirstName() + " " + modelAddress.getLastName());
        addressViewHolder.tvPhone.setText(modelAddress.getTelephone());
        addressViewHolder.tvEmail.setText(email);
        addressViewHolder.tvAddFirstLine.setText(modelAddress.getStreet());
        addressViewHolder.tvCityPincode.setText(modelAddress.getCity() + " - " + modelAddress.getPostalCode());
        addressViewHolder.tvCountryRegion.setText(modelAddress.getRegion() + ", " + modelAddress.getCountry());
        addressViewHolder.tvBtnRemove.setTag(position);
        // Rebinding applies the open flag, so flag changes followed by notifyDataSetChanged show
        // or hide every card at once.
        if (modelAddress.isActBtnOpen)
            addressViewHolder.cvBtnContainer.setVisibility(View.VISIBLE);
        else
            addressViewHolder.cvBtnContainer.setVisibility(View.GONE);
    }

    /*
     *
     * Provides a direct reference to each of the views within a data item
     * Used to cache the views within the item layout for fast access
     *
     * */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.address_container)
        LinearLayout rootLayout;
        @BindView(R.id.first_name_tv)
        TextView tvName;
        @BindView(R.id.email_id_tv)
        TextView tvEmail;
        @BindView(R.id.mobile_id_tv)
        TextView tvPhone;
        @BindView(R.id.address_btn_action)
        ImageView btnAction;
        @BindView(R.id.address_action_btn_container)
        CardView cvBtnContainer;
        @BindView(R.id.address_btn_edit)
        TextView tvBtnEdit;
        @BindView(R.id.address_btn_remove)
        TextView tvBtnRemove;
        @BindView(R.id.address_tv_first_line)
        TextView tvAddFirstLine;
        @BindView(R.id.address_tv_city_pincode)
        TextView tvCityPincode;
        @BindView(R.id.address_tv_country_state)
        TextView tvCountryRegion;

        AddressViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            ThemeUtils.setTextColor(tvName);
            ThemeUtils.setSecondaryTextColor(tvEmail);
            ThemeUtils.setSecondaryTextColor(tvPhone);
        }

        @OnClick(R.id.address_btn_edit)
        void btnEditClick() {
            // Clicking the row first runs rootLayoutClick, which closes all action cards before
            // the edit data is handed over.
            rootLayout.performClick();
            if (fragment instanceof AddressFragment)
                ((AddressFragment) fragment).setAddressData(arrayList, getLayoutPosition());
            // Both checks run independently. A host that is neither fragment type receives
            // nothing, though the list is still refreshed.
            if (fragment instanceof CheckoutBillingAddressFragment)
                ((CheckoutBillingAddressFragment) fragment).setAddressData(arrayList, getLayoutPosition());
            notifyDataSetChanged();
        }

        @OnClick(R.id.address_btn_remove)
        void btnRemoveClick() {
            rootLayout.performClick();
            // The position is taken at click time and captured by the dialog callback, so
            // confirming deletes the row that was at this index then.
            final int position = Integer.parseInt(String.valueOf(getLayoutPosition()));

            OnDialogClickListener onClickListener = new OnDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    DialogUtils.showProgressDialog(activity, activity.getString(R.string.processing));
                    deleteAddress(position);
                }

                @Override
                public void onNegativeClick() {
                }
            };
            DialogUtils.showTwoCallBackAlertDialog(activity,
                    activity.getString(R.string.dialog_delete_address),
                    activity.getString(R.string.dialog_delete_address_content),
                    R.drawable.ic_vector_question, onClickListener);
        }

        @OnClick(R.id.address_container)
        void rootLayoutClick() {
            // Clears the open flag on every address, so no action card stays visible after the
            // refresh.
            for (int i = 0; i < arrayList.size(); i++)
                arrayList.get(i).isActBtnOpen = false;

            notifyDataSetChanged();
        }

        @OnClick(R.id.address_btn_action)
        void btnActionLayoutClick() {
            // Leaves exactly one flag set. With three addresses and a tap on row 1, the flags
            // become false, true, false.
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).isActBtnOpen = false;
                if (i == getLayoutPosition())
                    arrayList.get(i).isActBtnOpen = true;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Runs after the user confirms removal, with the progress dialog already shown. Every outcome
     * path below hides it.
     */
    private void deleteAddress(final int position) {
        // Read before the request so the call uses the id of the address at the confirmed
        // position.
        final String addressId = arrayList.get(position).getAddressId();
        VolleyRestCall volleyRestCall = new VolleyRestCall(activity);
        volleyRestCall.deleteAddress(addressId, new VolleyCallback() {
            @Override
            public void onSuccess(String successString) {
                VolleyResponseParser volleyResponseParser = new VolleyResponseParser(activity);
                Object object = volleyResponseParser.parseSuccessStatusResponse(successString);
                // The progress dialog is hidden once the response has been parsed.
                if (object instanceof ModelStatus) {
                    DialogUtils.hideProgressDialog();
                    ModelStatus modelStatus = (ModelStatus) object;
                    if (modelStatus.isStatus()) {
                        Utils.showToast(activity, modelStatus.getMessage());
                        // Only a successful status removes the row and resets the stored billing
                        // and shipping addresses to empty strings.
                        arrayList.remove(position);
                        notifyDataSetChanged();
                        mPreferences.setBillingAddress("");
                        mPreferences.setShippingAddress("");
                        // When the last address is gone and the host is an AddressFragment, the
                        // host's toggleNewAddressVisibility is called with false.
                        if (arrayList.size() == 0 && fragment instanceof AddressFragment)
                            ((AddressFragment) fragment).toggleNewAddressVisibility(false);
                    } else
                        DialogUtils.showSimpleDialog(activity, activity.getString(R.string.alert), modelStatus.getMessage(), "error");
                } else
                    DialogUtils.hideProgressDialog();
            }

            // Network or server errors also close the progress dialog before the error is passed
            // to VolleyErrorHelper.
            @Override
            public void onFailure(VolleyError error) {
                DialogUtils.hideProgressDialog();
                VolleyErrorHelper.getMessage(activity, error);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the count reflects removals made in deleteAddress.
        return arrayList.size();
    }
}
