/*
 * Declares the presenter and view interfaces for the shopping cart screen. The presenter runs cart
 * requests and computes the billing figures, and the view receives the results through its setters
 * and its undo hooks.
 */
package com.welbevik.india.ui.shoppingcart;

import com.welbevik.india.pojo.ModelCart;
import com.welbevik.india.pojo.ModelCartItem;
import com.welbevik.india.pojo.ModelStore;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

public interface ShoppingCartContract {
  interface ShoppingCartPresenter extends BaseContract<ShoppingCartView> {

    void getShoppingCart();

    void removeCartItem(ModelCartItem itemsList);

    void addToWishList(ModelCartItem modelCartItem);

    void recalculateTotal(
        ModelCartItem cartItem,
        ModelCart modelCart,
        ModelStore modelStore
    );

    void updateItemQty(String itemId, String qty, boolean isClickUpdate);

    boolean isCartQtyValid(ArrayList<ModelCartItem> cartItemsList);

    void updateBillingSummary(ModelCart modelCart,ModelStore modelStore);

    String getDefaultValue(String value, ModelStore modelStore);
  }

  interface ShoppingCartView extends BaseView {

    void setupCartItems(ModelCart modelCart);

    void setGrandTotal(String grandTotal);

    void setSubTotal(String subTotal);

    void setTax(String tax);

    void performUndoOperation();

    /**
     * The boolean tells the view whether the label refers to the cart as a whole ("Empty cart")
     * rather than to a single item name.
     */
    void setUndoOperationListener(String toastMessage, boolean isEmptyCart);
  }
}
