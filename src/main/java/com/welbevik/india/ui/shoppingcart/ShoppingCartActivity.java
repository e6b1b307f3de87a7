/*
 * Shows the shopping cart and lets the user remove items, move them to the wishlist behind an undo
 * snackbar, empty the cart, and go on to checkout or login. The init path sets the presenter,
 * themes the views, builds the adapter over mCartItems and asks the presenter for the cart. The
 * presenter answers through setupCartItems and the setGrandTotal, setTax and setSubTotal
 * callbacks. A removal or wishlist move is held in mClickedCartItem and mPrevAction and is only
 * sent when the snackbar dismisses or a newer removal starts; undo cancels it. Back and the
 * empty-cart button first force a pending snackbar to dismiss, then navigate once the presenter
 * reports through setUndoOperationListener.
 */
package com.welbevik.india.ui.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.welbevik.india.R;
import com.welbevik.india.customviews.CustomSnackbar;
import com.welbevik.india.customviews.NoDataFoundView;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.listeners.OnSnackbarListener;
import com.welbevik.india.listeners.OnUndoOperationListener;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelCartItem;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.ui.base.BaseActivity;
import com.welbevik.india.ui.checkout.CheckoutActivity;
import com.welbevik.india.ui.home.HomeActivity;
import com.welbevik.india.ui.login.LoginActivity;
import com.welbevik.india.utility.ActivityUtils;
import com.welbevik.india.utility.Constants;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.ThemeUtils;
import com.welbevik.india.utility.Utils;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartContract.ShoppingCartPresenter> implements ShoppingCartContract.ShoppingCartView {

    public @BindView(R.id.cart_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.cart_recycler_view)
    RecyclerView cartRv;
    @BindView(R.id.blockInteraction)
    View mBlockInteraction;
    @BindView(R.id.cart_no_data_found)
    NoDataFoundView mNoDataFoundView;
    @BindView(R.id.cart_btn_checkout)
    LinearLayout mBtnCheckout;
    @BindView(R.id.cart_tv_grand_total)
    TextView tvGrandTotal;
    @BindView(R.id.tvSubtotal)
    TextView tvSubtotal;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.action_bar_btn_back)
    ImageView btnBack;
    @BindView(R.id.action_bar_btn_clear_all)
    FrameLayout mBtnClearAll;
    @BindView(R.id.action_bar_tv_activity_name)
    TextView title;
    @BindView(R.id.tvTaxLabel)
    TextView tvTaxLabel;
    @BindView(R.id.tvSubTotalLabel)
    TextView tvSubTotalLabel;
    @BindView(R.id.cart_toolbar)
    View toolBar;
    @BindView(R.id.priceLayout)
    LinearLayout priceLayout;
    @BindView(R.id.action_bar_delete_icon)
    ImageView actionbarBtnDelete;
    @BindView(R.id.checkout_tv)
    TextView tvCheckout;

    private AppCompatActivity mActivity;
    private CartAdapter mCartAdapter;
    /**
     * Rows shown by the adapter, which holds this same list; every change to it must be followed
     * by notifyDataSetChanged.
     */
    private ArrayList<ModelCartItem> mCartItems;
    private ArrayList<ModelCartItem> mTmpItems;
    /**
     * Item hidden from the list whose remove or wishlist action has not been sent yet; null when
     * nothing is pending.
     */
    private ModelCartItem mClickedCartItem;
    /**
     * Set only by performSnackbarAutoDismiss and invoked from setUndoOperationListener, so it
     * stays null until a forced dismissal happens.
     */
    private OnUndoOperationListener mUndoOperationListener;
    private ModelCart modelCart;
    private ModelStore currentStore;
    private Snackbar mSnackbar;
    /**
     * Product id returned by the wishlist screen; empty means there is nothing to move on the next
     * cart refresh.
     */
    private String idFromActivityResult = "";

    /**
     * Order matters: init() creates mCartItems before setUpRecyclerView hands it to the adapter,
     * and the cart is requested last, once the views are ready. The progress dialog stays up until
     * the presenter answers.
     */
    @Override
    protected void init(Bundle bundle) {
        setPresenter(new ShoppingCartPresenter());
        init();
        setUpRecyclerView();
        showProgressDialog(getString(R.string.loading), true);
        initNoDataFound();
        getPresenter().getShoppingCart();
    }

    private void init() {
        mActivity = this;
        mCartItems = new ArrayList<>();
        mTmpItems = new ArrayList<>();
        // Clear-all stays hidden until setupCartItems finds at least one visible item.
        mBtnClearAll.setVisibility(View.INVISIBLE);
        currentStore = Utils.getCurrentStore(mActivity);
        ThemeUtils.setSecondaryLayoutDrawable(mBtnCheckout);
        ThemeUtils.setImageDrawableColor(btnBack, 0);
        ThemeUtils.setTextColor(title);
        ThemeUtils.setTextColor(tvTaxLabel);
        ThemeUtils.setTextColor(tvSubTotalLabel);
        ThemeUtils.setImageDrawableColor(actionbarBtnDelete, 0);
        title.setText(getString(R.string.title_activity_shopping_cart));

    }

    LinearLayoutManager mLayoutManager;

    private void setUpRecyclerView() {
        cartRv.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        cartRv.setLayoutManager(mLayoutManager);
        // The adapter gets the list reference, so the later clear and add calls on mCartItems
        // change what it shows.
        mCartAdapter = new CartAdapter(this, mCartItems);
        cartRv.setAdapter(mCartAdapter);
    }

    private void initNoDataFound() {
        ThemeUtils.setDrawableColorGray(mNoDataFoundView.getImageView(), R.drawable.empty_shopping_cart);
        mNoDataFoundView.getImageView().setImageResource(R.drawable.empty_shopping_cart);
        // With a snackbar pending, the tag marks that onBackPressed should open Home once the
        // presenter reports. Without one, Home opens at once.
        mNoDataFoundView.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSnackbar != null && mSnackbar.isShown()) {
                    // Remember to go home once the pending snackbar action has been committed
                    mNoDataFoundView.setTag(true);
                    performSnackbarAutoDismiss();
                } else {
                    redirectToHome();
                }
            }
        });
    }

    private void redirectToHome() {
        Intent myIntent = new Intent(ShoppingCartActivity.this, HomeActivity.class);
        // CLEAR_TOP returns to an existing HomeActivity in the task and finishes the activities
        // above it.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
    }

    boolean isUndo = false;

    @Override
    public void setupCartItems(ModelCart cart) {
        getPresenter().updateBillingSummary(cart, currentStore);

        // Counts the server list, which includes any item hidden behind a pending snackbar; this
        // count becomes the stored cart count.
        int cartQty = cart.getCartItems().size();

        if (getIntent().hasExtra("alert_msg")) {
            String msg = getIntent().getStringExtra("alert_msg");
            // Removing the extra makes the alert show only once, not on every later refresh.
            getIntent().removeExtra("alert_msg");
            DialogUtils.showSimpleDialog(mActivity, getString(R.string.alert), getString(R.string.configuration_change_msg) + msg + getString(R.string.can_not_add_to_cart), "error");
        } else if (!idFromActivityResult.isEmpty()) {
            // Move the item returned from the attribute screen to the wishlist
            ModelCartItem cartItemToFilter = cart.getCartItems().stream().filter(c -> c.getProductId().equals(idFromActivityResult)).findFirst().orElse(null);
            if (cartItemToFilter != null) {
                showProgressDialog(getString(R.string.loading), true);
                getPresenter().addToWishList(cartItemToFilter);
                // The id is cleared only when the item is found, so a missing item is looked for
                // again on the next refresh.
                idFromActivityResult = "";
            }
        }

        // The list is rebuilt without the item held by a pending snackbar, so a refresh does not
        // bring it back. Example: cart A, B, C with B pending gives A, C.
        if (cartQty > 0) {
            mCartItems.clear();
            for (ModelCartItem m : cart.getCartItems()) {
                if (mClickedCartItem != null) {
                    if (!m.getProductId().equals(mClickedCartItem.getProductId())) {
                        mCartItems.add(m);
                    }
                } else {
                    mCartItems.add(m);
                }
            }
            mCartAdapter.notifyDataSetChanged();
            // If the only cart item is the pending one, cartQty is 1 but the list is empty, so the
            // empty view is shown.
            if (mCartItems.isEmpty()) {
                showNoDataFoundLayout(true);
            } else {
                showNoDataFoundLayout(false);
            }
        } else {
            showNoDataFoundLayout(true);
        }

        // An empty restriction enables checkout. Otherwise the restriction text replaces the label
        // in red, the background is tinted, and the click listener is removed. Checkout works
        // again only after a later refresh reinstalls the listener here.
        if(cart.getQtyRestriction().isEmpty()) {
            tvGrandTotal.setVisibility(View.VISIBLE);
            tvCheckout.setTextColor(Color.WHITE);
            tvCheckout.setAllCaps(true);
            tvCheckout.setText(mActivity.getResources().getString(R.string.checkout));
            tvCheckout.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            ThemeUtils.setSecondaryLayoutDrawable(mBtnCheckout);
            mBtnCheckout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnCheckout();
                }
            });
        } else {
            mBtnCheckout.setOnClickListener(null);
            tvGrandTotal.setVisibility(View.GONE);
            tvCheckout.setText(cart.getQtyRestriction());
            tvCheckout.setAllCaps(false);
            tvCheckout.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            tvCheckout.setTextColor(Color.RED);
            mBtnCheckout.getBackground().setColorFilter(Color.parseColor("#fee4e5"), PorterDuff.Mode.SRC_ATOP);
        }

        modelCart = cart;
        getPreference().setCartCount(String.valueOf(cartQty));
    }

    /**
     * True shows the empty view and hides the list root, clear-all and price block; false does the
     * reverse.
     */
    private void showNoDataFoundLayout(boolean visibility) {
        if (visibility) {
            mNoDataFoundView.setVisibility(View.VISIBLE);
            mRootLayout.setVisibility(View.GONE);
            mBtnClearAll.setVisibility(View.INVISIBLE);
            priceLayout.setVisibility(View.GONE);
        } else {
            mNoDataFoundView.setVisibility(View.GONE);
            mRootLayout.setVisibility(View.VISIBLE);
            mBtnClearAll.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.action_bar_btn_back)
    void goBack() {
        onBackPressed();
    }

    @OnClick(R.id.action_bar_btn_clear_all)
    void btnClearAll() {
        DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.dialog_title_remove_all_items_from_cart), getString(R.string.dialog_remove_all_items_from_cart), R.drawable.ic_vector_exclamation, new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Runs only after the user confirms; there is no undo path for emptying the cart.
                getPresenter().updateItemQty("empty_cart", null, true);
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @OnClick(R.id.cart_btn_checkout)
    void btnCheckout() {
        // A logged-out user gets a login snackbar, and login starts when it dismisses; an OK
        // result with RC_LOGIN reloads the cart. A logged-in user is checked with isCartQtyValid
        // against the visible items.
        if (getPreference().isLoggedIn()) {
            if (getPresenter().isCartQtyValid(mCartItems)) {
                Intent intent = new Intent(ShoppingCartActivity.this, CheckoutActivity.class);
                intent.putExtra("is_virtual_only", modelCart.isOnlyVirtualProduct());
                // Passes the cart last stored by setupCartItems.
                intent.putExtra("cart", modelCart);
                startActivityForResult(intent, Constants.RC_CHECKOUT);
                ActivityUtils.activitySlideInRightAnimation(ShoppingCartActivity.this);
            } else {
                String errorMsg = getString(R.string.cart_invalid_qty);
                DialogUtils.showSimpleDialog(mActivity, getString(R.string.alert), errorMsg, "warning");
            }
        } else {
            CustomSnackbar.showLoginSnackbar(mActivity, mRootLayout, mActivity.getString(R.string.login_to_checkout), new OnSnackbarListener() {
                @Override
                public void onAction() {
                }

                @Override
                public void onDismiss() {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("login_required", true);
                    startActivityForResult(intent, Constants.RC_LOGIN);
                    ActivityUtils.activitySlideInLeftAnimation(mActivity);
                }
            });
        }
    }

    /**
     * With showDialog, removal happens after confirmation, with no snackbar or undo. Without it,
     * the total is recalculated locally and the item is moved to the wishlist at once.
     */
    public void removeItemFromCart(final ModelCartItem cartItem, boolean showDialog) {
        if(showDialog) {
            DialogUtils.showTwoCallBackAlertDialog(mActivity, getString(R.string.dialog_title_remove_item_from_cart),
                    getString(R.string.dialog_remove_item_from_cart), R.drawable.ic_vector_exclamation, new OnDialogClickListener() {
                        @Override
                        public void onPositiveClick() {
                            getPresenter().removeCartItem(cartItem);
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        } else {
            getPresenter().recalculateTotal(cartItem, modelCart, currentStore);
            getPresenter().addToWishList(cartItem);
        }
    }

    public void showUndoSnackbar(final ModelCartItem cartItem, final boolean isFromRemove) {
        // Commit the previous pending action before starting a new one
        if (mClickedCartItem != null) {
            getPresenter().recalculateTotal(mClickedCartItem, modelCart, currentStore);
            if (mPrevAction.equals("remove")) {
                getPresenter().removeCartItem(mClickedCartItem);
            } else {
                getPresenter().addToWishList(mClickedCartItem);
            }
        }

        // From here the new item is held: it leaves the list now, and its action waits for the
        // snackbar.
        mClickedCartItem = cartItem;

        if (isFromRemove) {
            // mPrevAction records which action to send if a later removal commits this item first.
            mPrevAction = "remove";
        } else {
            mPrevAction = "wishlist";
        }

        mCartItems.remove(cartItem);
        mCartAdapter.notifyDataSetChanged();

        if (mCartItems.isEmpty())
            showNoDataFoundLayout(true);

        String title;
        if (isFromRemove) {
            title = cartItem.getName() + " " + getString(R.string.removed_from_cart);
        } else {
            title = cartItem.getName() + " " + getString(R.string.moved_to_wishlist);
        }

        // Example: remove A, then B. A's action is sent above, mClickedCartItem becomes B, and
        // when A's snackbar dismisses its check below finds B and returns.
        mSnackbar = CustomSnackbar.customSnackBar(mActivity, ((LinearLayout) findViewById(R.id.cart_root_layout)), title, R.string.undo_lable, new OnSnackbarListener() {
            @Override
            public void onAction() {
                performUndoOperation();
            }

            // Dismissal sends the action only while cartItem is still the held item. A newer
            // removal has already sent it, and an undo has cancelled it.
            @Override
            public void onDismiss() {
                if (mClickedCartItem != cartItem) {
                    return;
                }
                getPresenter().recalculateTotal(cartItem, modelCart, currentStore);
                showProgressDialog(getString(R.string.loading), true);
                if (isFromRemove) {
                    getPresenter().removeCartItem(cartItem);
                } else {
                    getPresenter().addToWishList(cartItem);
                }
            }
        });
    }

    /**
     * Restores the held item and clears mClickedCartItem, which makes its snackbar's onDismiss
     * skip sending the action.
     */
    @Override
    public void performUndoOperation() {
        if (mClickedCartItem == null) {
            return;
        }
        isUndo = true;
        try {
            // Reinserts at the item's stored position. If that index is past the end (for example,
            // position 5 with 3 items), add throws IndexOutOfBoundsException and the item is
            // appended instead.
            mCartItems.add(mClickedCartItem.getPosition(), mClickedCartItem);
        } catch (Exception e) {
            e.printStackTrace();
            mCartItems.add(mClickedCartItem);
        }
        mCartAdapter.notifyDataSetChanged();
        showNoDataFoundLayout(false);
        mClickedCartItem = null;
    }

    @Override
    public void setGrandTotal(String total) {
        tvGrandTotal.setText(total);
    }

    @Override
    public void setTax(String tax) {
        tvTax.setText(tax);
    }

    @Override
    public void setSubTotal(String subTotal) {
        tvSubtotal.setText(subTotal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login and checkout only reload on RESULT_OK. A wishlist result stores the product id and
        // reloads, and setupCartItems then moves that item to the wishlist.
        switch (requestCode) {
            case Constants.RC_LOGIN:
            case Constants.RC_CHECKOUT:
                if (resultCode == Activity.RESULT_OK) {
                    showProgressDialog(getString(R.string.loading), true);
                    getPresenter().getShoppingCart();
                }
                break;
            case Constants.RC_WISHLIST:
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("cart_item")) {
                    ModelCartItem cartItem = (ModelCartItem) data.getSerializableExtra("cart_item");
                    if (cartItem != null) {
                        idFromActivityResult = cartItem.getProductId();
                        showProgressDialog(getString(R.string.loading), true);
                        getPresenter().getShoppingCart();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With a pending snackbar, back forces it to dismiss; the undo listener calls
        // onBackPressed again after the presenter reports.
        if (mSnackbar != null && mSnackbar.isShown()) {
            performSnackbarAutoDismiss();
        } else {
            // The tag set by the empty-cart button means go Home. NEW_TASK with CLEAR_TASK clears
            // the whole task so Home becomes its root.
            if (mNoDataFoundView.getTag() != null) {
                mNoDataFoundView.setTag(null);
                Intent intent = new Intent(mActivity, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            finish();
            ActivityUtils.activitySlideOutRightAnimation(mActivity);
        }
    }

    @Override
    public void setUndoOperationListener(String productName, boolean mode) {
        if (mUndoOperationListener != null) {
            if (mode) {
                mUndoOperationListener.onCompleted(productName);
            } else {
                mUndoOperationListener.onFailed(productName);
            }
        }
        if (mClickedCartItem != null && mClickedCartItem.getName().equals(productName)) {
            mClickedCartItem = null;
        }
    }

    /**
     * Shows the overlay to block touches, then clicks the snackbar's dismiss view so onDismiss
     * sends the held action. The installed listener hides the loading dialog and reruns
     * onBackPressed when the presenter reports, whether the action succeeded or failed.
     */
    private void performSnackbarAutoDismiss() {
        mBlockInteraction.setVisibility(View.VISIBLE);
        mBlockInteraction.setOnClickListener(null);
        View snackDismissTV = mSnackbar.getView().findViewById(R.id.snack_bar_dismiss_tv);
        snackDismissTV.performClick();
        mUndoOperationListener = new OnUndoOperationListener() {
            @Override
            public void onCompleted(String productName) {

                hideLoadingDialog();
                onBackPressed();
            }

            @Override
            public void onFailed(String productName) {
                showLog("Fail");
                hideLoadingDialog();
                onBackPressed();
            }
        };
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_cart;
    }

    /**
     * Either "remove" or "wishlist"; read only when a newer snackbar commits the previous item.
     */
    private String mPrevAction = "";
}
