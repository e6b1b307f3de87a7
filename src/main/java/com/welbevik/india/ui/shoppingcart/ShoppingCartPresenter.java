/*
 * Runs the shopping cart screen by sending cart requests through VolleyRestCall, parsing each
 * reply with VolleyResponseParser and passing the result to the attached view. Parsed cart replies
 * are dispatched by type: a ModelCart refreshes the list, a false Boolean shows the
 * extension-disabled notice and null shows a generic error. When a delete or wishlist request
 * fails, performUndoOperation and setUndoOperationListener are called so the view can restore the
 * item. A successful wishlist add chains into removeCartItem, which moves the item out of the
 * cart. Totals are worked out locally from the cart's string amounts, and empty amounts are given
 * a zero default.
 */
package com.welbevik.india.ui.shoppingcart;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.welbevik.india.R;
import com.welbevik.india.listeners.OnDialogClickListener;
import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelCartItem;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.pojo.ModelWishList;
import com.welbevik.india.ui.base.BasePresenter;
import com.welbevik.india.utility.DialogUtils;
import com.welbevik.india.utility.Functions;
import com.welbevik.india.utility.Utils;
import com.welbevik.india.volley.VolleyCallback;
import com.welbevik.india.volley.VolleyErrorHelper;
import com.welbevik.india.volley.VolleyResponseParser;
import com.welbevik.india.volley.VolleyRestCall;

import java.util.ArrayList;
import java.util.Locale;

public class ShoppingCartPresenter
    extends BasePresenter<ShoppingCartContract.ShoppingCartView>
    implements ShoppingCartContract.ShoppingCartPresenter {
  /**
   * Fetches the cart asynchronously. The callbacks check the view again because it may have been
   * detached while the request was in flight. This method hides the loading dialog but never shows
   * it.
   */
  @Override
  public void getShoppingCart() {
    VolleyRestCall call = new VolleyRestCall(getContext());
    call.getShoppingCart(new VolleyCallback() {
      @Override
      public void onSuccess(String response) {
        if (getView() == null) {
          return;
        }
        VolleyResponseParser parser = new VolleyResponseParser(getContext());
        Object object = parser.parseShoppingCart(response);
        getView().hideLoadingDialog();
        // Dispatch by parsed type: a Boolean true and any other non-null object produce no visible
        // change.
        if (object instanceof ModelCart) {
          getView().setupCartItems((ModelCart) object);
        } else if (object instanceof Boolean) {
          if (!((boolean) object)) {
            Functions.showExtensionDisabled((Activity)getContext());
          }
        } else {
          // Other failure errors
          if (object == null) {
            VolleyErrorHelper.getMessage((Activity)getContext(),null);
          }
        }
      }

      // Failures hide the loading dialog and show the network error message.
      @Override
      public void onFailure(VolleyError error) {
        if (getView() == null) {
          return;
        }
        getView().hideLoadingDialog();
        // Network call error
        VolleyErrorHelper.getMessage((Activity)getContext(),error);
      }
    });
  }

  /**
   * Returns without sending a request when the view or the item is null. The server replies with
   * the whole cart, which replaces the view's list. On failure the optimistic removal is rolled
   * back, and the item name is passed with false.
   */
  @Override
  public void removeCartItem(final ModelCartItem modelCartItem) {
    if (getView() == null) {
      return;
    }
    if (modelCartItem == null)
      return;

    getView().showProgressDialog(getContext().getString(R.string.loading), true);
    VolleyRestCall call = new VolleyRestCall(getContext());
    call.deleteShoppingCart(modelCartItem.getItemId(), new VolleyCallback() {
      @Override
      public void onSuccess(String response) {
        if (getView() == null) {
          return;
        }
        getView().hideLoadingDialog();
        VolleyResponseParser parser = new VolleyResponseParser(getContext());
        Object object = parser.parseShoppingCart(response);
        if (object instanceof ModelCart) {
          getView().setupCartItems((ModelCart) object);
        } else if (object instanceof Boolean) {
          if (!((boolean) object)) {
            Functions.showExtensionDisabled((Activity)getContext());
          }
        } else {
          if (object == null) {
            VolleyErrorHelper.getMessage((Activity)getContext(),null);
          }
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        if (getView() == null) {
          return;
        }
        getView().hideLoadingDialog();
        getView().performUndoOperation();
        // Network call error
        VolleyErrorHelper.getMessage((Activity)getContext(),error);
        getView().setUndoOperationListener(modelCartItem.getName(), false);
      }
    });
  }

  /**
   * Success with a true status shows the server message and then calls removeCartItem. That call
   * opens its own progress dialog and hides it on reply, so the dialog opened here stays up until
   * the deletion finishes.
   */
  @Override
  public void addToWishList(final ModelCartItem modelCartItem) {
    if (getView() == null) {
      return;
    }
    if (modelCartItem == null)
      return;

    getView().showProgressDialog(getContext().getString(R.string.loading), true);
    final String productId = modelCartItem.getProductId();
    final String fromCart = "0";
    VolleyRestCall call = new VolleyRestCall(getContext());
    call.updateWishList(productId, fromCart, null, new VolleyCallback() {
      @Override
      public void onSuccess(String response) {
        if (getView() == null) {
          return;
        }
        VolleyResponseParser parser = new VolleyResponseParser(getContext());
        Object object = parser.parseWishlistResponse(response);
        if (object instanceof ModelWishList) {
          ModelWishList wishListResponse = (ModelWishList) object;

          if (wishListResponse.isStatus()) {
            getView().showToast(wishListResponse.getMessage());
            removeCartItem(modelCartItem);
          } else {
            // The loading dialog is hidden here; undo runs only once the user confirms the alert.
            getView().hideLoadingDialog();
            DialogUtils.showSingleCallBackAlertDialog((Activity) getContext(), getContext().getString(R.string.alert), wishListResponse.getMessage(),
                "error", new OnDialogClickListener() {
                  @Override
                  public void onPositiveClick() {
                    getView().performUndoOperation();
                  }

                  @Override
                  public void onNegativeClick() {

                  }
                });
          }
        } else {
          // A reply that is not a ModelWishList is left to Utils.handleFailureResponse, and no
          // undo runs on this path.
          Utils.handleFailureResponse((Activity) getContext(), object);
          getView().hideLoadingDialog();
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        if (getView() == null) {
          return;
        }
        getView().hideLoadingDialog();
        getView().performUndoOperation();
        // Network call error
        VolleyErrorHelper.getMessage((Activity)getContext(),error);
        getView().setUndoOperationListener(modelCartItem.getName(), false);
      }
    });
  }

  /*
   * deduct the item's amount from the sub total
   * and show the result as the grand total
   * */
  @Override
  public void recalculateTotal(
      ModelCartItem cartItem,
      ModelCart modelCart,
      ModelStore modelStore) {
    // Any exception, such as a missing field or a value that can't be parsed, is caught and only
    // printed. The view may then be left partly updated, because the setters run in sequence.
    try {
      int qty = Utils.getInteger(cartItem.getSelectedQty());
      double price = Utils.getDouble(cartItem.getPrice().replace(modelStore.getCurrencySign(), ""));
      // Example: a selected quantity of "2" and a price of "$12.50" with the sign "$" give 2 *
      // 12.5 = 25.0. That is the amount subtracted from the sub total below.
      double total = qty * price;
      double grandTotalValue = Utils.getDouble(modelCart.getSubTotal().replace(modelStore.getCurrencySign(), ""));
      // Example: a sub total of "$100" minus 25.0 gives 75.0, shown as "$75.00". The value is
      // formatted with two decimals.
      double subTotalOriginal = grandTotalValue - total;
      String subTotalModified = modelStore.getCurrencySign() + String.format(Locale.US, "%.2f", subTotalOriginal);
      getView().setGrandTotal(subTotalModified);

      // Only the grand total shows the deducted figure; the sub total and tax are shown unchanged
      // from the cart.
      getView().setSubTotal(getDefaultValue(modelCart.getSubTotal(), modelStore));
      getView().setTax(getDefaultValue(modelCart.getTax(), modelStore));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The progress dialog is shown only for click updates, but hideLoadingDialog runs on every reply
   * either way. Both outcomes pass the "Empty cart" label to the undo listener, with true on
   * success and false on a network failure.
   */
  @Override
  public void updateItemQty(String itemId, String qty, final boolean isClickUpdate) {
    if (getView() == null) {
      return;
    }
    if (isClickUpdate) {
      getView().showProgressDialog(getContext().getString(R.string.loading), true);
    }
    VolleyRestCall call = new VolleyRestCall(getContext());
    call.updateShoppingCart(itemId, qty, new VolleyCallback() {
      @Override
      public void onSuccess(String response) {
        if (getView() == null) {
          return;
        }
        getView().hideLoadingDialog();
        VolleyResponseParser parser = new VolleyResponseParser(getContext());
        Object object = parser.parseShoppingCart(response);
        if (object instanceof ModelCart) {
          getView().setupCartItems((ModelCart) object);
          getView().setUndoOperationListener("Empty cart", true);
        } else if (object instanceof Boolean) {
          if (!((boolean) object)) {
            Functions.showExtensionDisabled((Activity)getContext());
          }
        } else {
          if (object == null) {
            VolleyErrorHelper.getMessage((Activity)getContext(),null);
          }
        }
      }

      @Override
      public void onFailure(VolleyError error) {
        if (getView() == null) {
          return;
        }
        getView().hideLoadingDialog();
        // Network call error
        VolleyErrorHelper.getMessage((Activity)getContext(),error);
        getView().setUndoOperationListener("Empty cart", false);
      }
    });
  }

  /**
   * Returns false at the first item whose message is non-empty and true otherwise, so an empty
   * list is valid.
   */
  @Override
  public boolean isCartQtyValid(ArrayList<ModelCartItem> cartItemsList) {
    for (ModelCartItem cartModel : cartItemsList) {
      if (!cartModel.getMessage().isEmpty()) {
        return false;
      }
    }
    return true;
  }

  /**
   * The grand total is filled from the sub total, not from a separate field. Each empty amount is
   * replaced by getDefaultValue.
   */
  @Override
  public void updateBillingSummary(ModelCart modelCart, ModelStore modelStore) {
    getView().setGrandTotal(getDefaultValue(modelCart.getSubTotal(),modelStore));
    getView().setTax(getDefaultValue(modelCart.getTax(),modelStore));
    getView().setSubTotal(getDefaultValue(modelCart.getSubTotal(), modelStore));

    if (modelCart.getCouponCode().isEmpty()) {
      modelCart.setCouponCode("");
    }
  }

  /**
   * Non-empty values are returned unchanged. An empty value becomes the currency code followed by
   * "0.00", so a code of "USD" gives "USD0.00".
   */
  @Override
  public String getDefaultValue(String val, ModelStore modelStore) {
    if (val.isEmpty()){
      val = modelStore.getCurrencyCode() + "0.00";
    }
    return val;
  }
}
