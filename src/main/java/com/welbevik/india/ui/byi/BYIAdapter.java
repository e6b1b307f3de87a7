/*
 * Shows products in a RecyclerView, each row with an image, a name and edit and delete buttons,
 * and handles the row actions. Edit opens ProductDesignActivity with the item's edit URL for a
 * result under request code 911, and tapping the row opens the product detail through
 * HomeActivity. Delete asks for confirmation, shows a progress dialog and calls the server,
 * removing the row only when the parsed status reports success. The list is stored, not copied, so
 * removals here also change the caller's list, and removing the last item tells an owning
 * BYIFragment to show its empty state.
 */
package com.welbevik.india.ui.byi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.welbevik.india.R;
import com.welbevik.india.customviews.SquareImageView;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelProducts;
import com.welbevik.india.pojo.ModelStatus;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.productdesign.ProductDesignActivity;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;

public class BYIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AppCompatActivity mActivity;
    private LayoutInflater mInflater;
    private ArrayList<ModelProducts> arrayList;
    private Fragment fragment;

    public BYIAdapter(Activity mActivity, ArrayList<ModelProducts> arrayList, Fragment fragment) {
        // The caller must pass an AppCompatActivity, or this cast throws.
        this.mActivity = (AppCompatActivity) mActivity;
        this.arrayList = arrayList;
        this.fragment = fragment;
        // The inflater comes from the activity, so rows inflate with the activity's theme.
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so every row uses this layout.
        View view = mInflater.inflate(R.layout.row_item_byi_product, parent, false);
        return new BYIAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Applied on every bind, because a recycled holder arrives with whatever state its
            // last row left.
            ThemeUtils.setImageDrawableColor(viewHolder.btnEdit, 0);
            ThemeUtils.setImageDrawableColor(viewHolder.btnDelete, 0);

            ModelProducts item = arrayList.get(position);
            // thumbnail(0.1f) first shows the image at a tenth of its size while the full image
            // loads.
            Glide.with(mActivity).setDefaultRequestOptions(Utils.getRequestOptions()).load(item.getImage()).thumbnail(0.1f).into(viewHolder.imageView);
            viewHolder.tvName.setText(item.getName());
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_byi_product_image)
        SquareImageView imageView;
        @BindView(R.id.row_byi_product_edit)
        ImageView btnEdit;
        @BindView(R.id.row_byi_product_delete)
        ImageView btnDelete;
        @BindView(R.id.row_byi_product_name)
        TextView tvName;
        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.row_byi_product_edit)
        void editProduct() {
            // The position is read at click time, so it reflects moves after earlier removals. A
            // null URL would throw on isEmpty, while an empty one does nothing.
            String url = arrayList.get(getLayoutPosition()).getEditUrl();
            if (!url.isEmpty()) {


                Intent intent = new Intent(mActivity, ProductDesignActivity.class);
                intent.putExtra("byi_url", url);
                // The result for request code 911 goes to the host activity's onActivityResult,
                // not to the fragment.
                mActivity.startActivityForResult(intent, 911);
            }
        }

        @OnClick(R.id.row_byi_product_delete)
        void deleteProduct() {
            DialogUtils.showTwoCallBackAlertDialog(mActivity, mActivity.getString(R.string.delete_byi_product),
                    mActivity.getString(R.string.delete_byi_pro_msg)
                    , R.drawable.ic_vector_question, new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            DialogUtils.showProgressDialog(mActivity, mActivity.getString(R.string.processing));
                            // The position is read when the user confirms, not when the dialog was
                            // opened.
                            deleteBYIProduct(getLayoutPosition());
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });

        }

        @OnClick(R.id.rootLayout)
        void clickOnRootLayout() {
            HomeActivity.loadProductDetail(mActivity, getLayoutPosition(), arrayList);
        }
    }

    private void deleteBYIProduct(int position) {
        // The position captured here is the index removed in the success branch once the server
        // answers.
        String designId = arrayList.get(position).getDesignId();
        VolleyRestCall call = new VolleyRestCall(mActivity);
        call.deleteByiProduct(designId, new VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                showLog("Delete BYI : " + response);
                VolleyResponseParser parser = new VolleyResponseParser(mActivity);
                Object obj = parser.parseSuccessStatusResponse(response);
                // The parser can return a ModelStatus, a Boolean or null, and each shape is
                // handled separately below.
                if (obj instanceof ModelStatus) {
                    ModelStatus status = (ModelStatus) obj;
                    if (status.isStatus()) {
                        // The progress dialog is hidden on every outcome of the request.
                        DialogUtils.hideProgressDialog();
                        // notifyItemRemoved after the removal animates only that row and keeps
                        // getItemCount consistent with the list; for example, deleting index 2 of
                        // 5 shifts the later rows up one and leaves 4.
                        arrayList.remove(position);
                        notifyItemRemoved(position);
                        Utils.showToast(mActivity, status.getMessage());
                        // The empty state is shown only when the owning fragment is a BYIFragment.
                        if (arrayList.isEmpty() && fragment instanceof BYIFragment) {
                            ((BYIFragment) fragment).showNoDataFound();
                        }
                    } else {
                        DialogUtils.hideProgressDialog();
                        String text = status.getMessage();
                        DialogUtils.showSimpleDialog(mActivity, mActivity.getString(R.string.alert), text, "error");
                    }
                } else if (obj instanceof Boolean) {
                    DialogUtils.hideProgressDialog();
                    boolean value = (boolean) obj;
                    // A false value shows the extension-disabled notice; a true value only hides
                    // the dialog.
                    if (!value) {
                        Functions.showExtensionDisabled(mActivity);
                    }
                } else if (obj == null) {
                    DialogUtils.hideProgressDialog();
                    // With no VolleyError to pass, the helper gets null after a response that
                    // could not be parsed.
                    VolleyErrorHelper.getMessage(mActivity,null);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                DialogUtils.hideProgressDialog();
                VolleyErrorHelper.getMessage(mActivity, error);

            }
        });
    }

    /**
     * Logs under the adapter's simple class name as the tag.
     */
    private void showLog(String msg) {
        Log.v(BYIAdapter.class.getSimpleName(), msg);
    }
}
