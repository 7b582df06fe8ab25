/*
 * Sets MoreFragment's six view fields (menu list, logout button, two setting icons, company label
 * and version label) from its inflated layout and clears them on unbind. ButterKnife.bind in
 * MoreFragment.onCreateView creates it, so every field is set before that method adds listeners.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the layout must hold all six ids.
    target.button_loginout = Utils.findRequiredViewAsType(source, R.id.button_loginout, "field 'button_loginout'", Button.class);
    target.btprintsetting = Utils.findRequiredViewAsType(source, R.id.imageView_btprintsetting, "field 'btprintsetting'", ImageView.class);
    target.storeconfig = Utils.findRequiredViewAsType(source, R.id.imageView_storeconfig, "field 'storeconfig'", ImageView.class);
    target.listview_baseinfo = Utils.findRequiredViewAsType(source, R.id.listview_baseinfo, "field 'listview_baseinfo'", ListView.class);
    target.textview_companyname = Utils.findRequiredViewAsType(source, R.id.textView_companyname, "field 'textview_companyname'", TextView.class);
    target.textView_version = Utils.findRequiredViewAsType(source, R.id.textView_version, "field 'textView_version'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_loginout = null;
    target.btprintsetting = null;
    target.storeconfig = null;
    target.listview_baseinfo = null;
    target.textview_companyname = null;
    target.textView_version = null;
  }
}
