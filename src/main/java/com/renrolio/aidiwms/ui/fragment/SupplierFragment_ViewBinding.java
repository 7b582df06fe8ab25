/*
 * Binds a SupplierFragment to its layout. The constructor assigns the list, total label and add
 * button found by id into the fragment's package-visible fields, and unbind nulls them once the
 * view is gone.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class SupplierFragment_ViewBinding implements Unbinder {
  private SupplierFragment target;

  public SupplierFragment_ViewBinding(SupplierFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.textView_Total = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textView_Total'", TextView.class);
    target.button_add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'button_add'", Button.class);
  }

  @Override
  public void unbind() {
    SupplierFragment target = this.target;
    // Clearing this.target first makes any repeat call fail here rather than touch the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.textView_Total = null;
    target.button_add = null;
  }
}
