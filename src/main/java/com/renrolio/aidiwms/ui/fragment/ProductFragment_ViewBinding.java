/*
 * ButterKnife binding for ProductFragment: the constructor looks up each bound view by id in the
 * inflated layout and checks its type before assigning it to the fragment's package-private field,
 * throwing if a view is missing. unbind nulls every field and drops the target, so it works only
 * once.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.listView_products = Utils.findRequiredViewAsType(source, R.id.listView_products, "field 'listView_products'", ListView.class);
    target.textView_proTotal = Utils.findRequiredViewAsType(source, R.id.textView_proTotal, "field 'textView_proTotal'", TextView.class);
    target.button_addproduct = Utils.findRequiredViewAsType(source, R.id.button_addproduct, "field 'button_addproduct'", Button.class);
    target.button_import = Utils.findRequiredViewAsType(source, R.id.button_import, "field 'button_import'", Button.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.linearLayout_search = Utils.findRequiredViewAsType(source, R.id.linearLayout_search, "field 'linearLayout_search'", LinearLayout.class);
    target.edit_delete = Utils.findRequiredViewAsType(source, R.id.edit_delete, "field 'edit_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView_products = null;
    target.textView_proTotal = null;
    target.button_addproduct = null;
    target.button_import = null;
    target.edit_search = null;
    target.linearLayout_search = null;
    target.edit_delete = null;
  }
}
