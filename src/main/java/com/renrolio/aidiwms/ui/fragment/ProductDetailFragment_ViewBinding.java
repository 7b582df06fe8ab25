/*
 * Binds the fragment's annotated view fields to the matching views in its inflated layout, then
 * releases them on unbind. The constructor assigns each field by looking up its id in the source
 * view and checking its type. unbind nulls the same fields and can be called only once.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  private ProductDetailFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has a different type. The
   * quoted field name is used in that error message.
   */
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    target.pBarCode = Utils.findRequiredViewAsType(source, R.id.editText_pBarCode, "field 'pBarCode'", TextView.class);
    target.textView_storename = Utils.findRequiredViewAsType(source, R.id.textView_storename, "field 'textView_storename'", TextView.class);
    target.textView_shelveno = Utils.findRequiredViewAsType(source, R.id.textView_shelveno, "field 'textView_shelveno'", TextView.class);
    target.textView_proTotal = Utils.findRequiredViewAsType(source, R.id.textView_proTotal, "field 'textView_proTotal'", TextView.class);
    target.pName = Utils.findRequiredViewAsType(source, R.id.editText_pName, "field 'pName'", TextView.class);
    target.pruPrice = Utils.findRequiredViewAsType(source, R.id.editText_pruPrice, "field 'pruPrice'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.editText_unitPrice, "field 'unitPrice'", TextView.class);
    target.proSpec = Utils.findRequiredViewAsType(source, R.id.editText_proSpec, "field 'proSpec'", TextView.class);
    target.sb_isWeith = Utils.findRequiredViewAsType(source, R.id.sb_isWeigh, "field 'sb_isWeith'", SwitchCompat.class);
    target.proDesc = Utils.findRequiredViewAsType(source, R.id.editText_proDesc, "field 'proDesc'", TextView.class);
    target.button_edit = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_edit'", Button.class);
    target.button_delete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'button_delete'", Button.class);
    target.button_print = Utils.findRequiredViewAsType(source, R.id.button_print, "field 'button_print'", Button.class);
    target.button_print_ticket = Utils.findRequiredViewAsType(source, R.id.button_print_ticket, "field 'button_print_ticket'", Button.class);
  }

  @Override
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so later calls see the bindings as
    // already released.
    this.target = null;

    target.pBarCode = null;
    target.textView_storename = null;
    target.textView_shelveno = null;
    target.textView_proTotal = null;
    target.pName = null;
    target.pruPrice = null;
    target.unitPrice = null;
    target.proSpec = null;
    target.sb_isWeith = null;
    target.proDesc = null;
    target.button_edit = null;
    target.button_delete = null;
    target.button_print = null;
    target.button_print_ticket = null;
  }
}
