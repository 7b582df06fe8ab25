/*
 * Sets HomeFragment's two grids, two total labels and the totals panel from its inflated layout,
 * and clears them on unbind. ButterKnife.bind in HomeFragment.onCreateView creates it, so the
 * fields are set before that method fills the grids.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.gridview_storein = Utils.findRequiredViewAsType(source, R.id.gridview_storein, "field 'gridview_storein'", GridView.class);
    target.gridview_storeout = Utils.findRequiredViewAsType(source, R.id.gridview_storeout, "field 'gridview_storeout'", GridView.class);
    target.textView_todaytotal_in = Utils.findRequiredViewAsType(source, R.id.textView_todaytotal_in, "field 'textView_todaytotal_in'", TextView.class);
    target.textView_todaytotal_out = Utils.findRequiredViewAsType(source, R.id.textView_todaytotal_out, "field 'textView_todaytotal_out'", TextView.class);
    target.linearLayout_total = Utils.findRequiredViewAsType(source, R.id.linearLayout_total, "field 'linearLayout_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_storein = null;
    target.gridview_storeout = null;
    target.textView_todaytotal_in = null;
    target.textView_todaytotal_out = null;
    target.linearLayout_total = null;
  }
}
