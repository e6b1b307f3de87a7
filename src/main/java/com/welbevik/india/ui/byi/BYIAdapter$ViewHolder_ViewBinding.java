/*
 * Binds BYIAdapter.ViewHolder's fields to the views of one product row and routes clicks on the
 * edit, delete and root views to the holder's methods. The constructor looks up each required view
 * by id and fails with the quoted field description if it is missing or of the wrong type. It
 * keeps references to the clicked views so that unbind can remove their listeners. unbind nulls
 * the holder's fields and the listeners, and it may run only once.
 */
package com.welbevik.india.ui.byi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbevik.india.R;
import com.welbevik.india.customviews.SquareImageView;

public class BYIAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BYIAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from these views.
   */
  private View editView;
  private View deleteView;
  private View rootView;

  public BYIAdapter$ViewHolder_ViewBinding(final BYIAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.row_byi_product_image, "field 'imageView'", SquareImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.row_byi_product_edit, "field 'btnEdit' and method 'editProduct'");
    target.btnEdit = Utils.castView(view, R.id.row_byi_product_edit, "field 'btnEdit'", ImageView.class);
    editView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.row_byi_product_delete, "field 'btnDelete' and method 'deleteProduct'");
    target.btnDelete = Utils.castView(view, R.id.row_byi_product_delete, "field 'btnDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteProduct();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.row_byi_product_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout' and method 'clickOnRootLayout'");
    target.rootLayout = Utils.castView(view, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnRootLayout();
      }
    });
  }

  @Override
  public void unbind() {
    BYIAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.tvName = null;
    target.rootLayout = null;

    // Removing the listeners stops the views from calling into a holder whose fields are now null.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
