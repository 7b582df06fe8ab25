/*
 * Connects the activity's @BindView fields to the views in its layout and later releases them.
 * ButterKnife.bind(activity) finds this class by its name, and the constructor looks up each id
 * under the source view and assigns it to the matching field. unbind clears those fields again.
 */
package com.renrolio.aidiwms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class WmsInfoListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which marks the binding as released.
   */
  private WmsInfoListActivity target;

  /**
   * With no source given, views are searched under the window's decor view, so setContentView must
   * already have run.
   */
  public WmsInfoListActivity_ViewBinding(WmsInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of a different class fails at bind time, and
   * the field name appears in the error message.
   */
  public WmsInfoListActivity_ViewBinding(WmsInfoListActivity target, View source) {
    this.target = target;

    target.textView_wmsNo = Utils.findRequiredViewAsType(source, R.id.textView_wmsNo, "field 'textView_wmsNo'", TextView.class);
    target.textView_createTime = Utils.findRequiredViewAsType(source, R.id.textView_createTime, "field 'textView_createTime'", TextView.class);
    target.linearLayout_customer = Utils.findRequiredViewAsType(source, R.id.linearLayout_customer, "field 'linearLayout_customer'", LinearLayout.class);
    target.textView_cName = Utils.findRequiredViewAsType(source, R.id.textView_cName, "field 'textView_cName'", TextView.class);
    target.linearLayout_supplier = Utils.findRequiredViewAsType(source, R.id.linearLayout_supplier, "field 'linearLayout_supplier'", LinearLayout.class);
    target.textView_sName = Utils.findRequiredViewAsType(source, R.id.textView_sName, "field 'textView_sName'", TextView.class);
    target.linearLayout_store = Utils.findRequiredViewAsType(source, R.id.linearLayout_store, "field 'linearLayout_store'", LinearLayout.class);
    target.textView_storename = Utils.findRequiredViewAsType(source, R.id.textView_storename, "field 'textView_storename'", TextView.class);
    target.textView_total = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textView_total'", TextView.class);
    target.textView_totalMoney = Utils.findRequiredViewAsType(source, R.id.textView_totalMoney, "field 'textView_totalMoney'", TextView.class);
    target.listview_product = Utils.findRequiredViewAsType(source, R.id.listview_product, "field 'listview_product'", ListView.class);
    target.button_export = Utils.findRequiredViewAsType(source, R.id.button_export, "field 'button_export'", Button.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", Toolbar.class);
    target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
  }

  /**
   * Releases the view references so the binding no longer holds them.
   */
  @Override
  public void unbind() {
    WmsInfoListActivity target = this.target;
    // A second call finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the double-unbind check above holds even for the
    // steps that follow.
    this.target = null;

    target.textView_wmsNo = null;
    target.textView_createTime = null;
    target.linearLayout_customer = null;
    target.textView_cName = null;
    target.linearLayout_supplier = null;
    target.textView_sName = null;
    target.linearLayout_store = null;
    target.textView_storename = null;
    target.textView_total = null;
    target.textView_totalMoney = null;
    target.listview_product = null;
    target.button_export = null;
    target.titleBar = null;
    target.titleBar_title = null;
  }
}
