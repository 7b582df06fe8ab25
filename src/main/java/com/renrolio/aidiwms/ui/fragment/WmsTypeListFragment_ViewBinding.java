/*
 * ButterKnife binder for WmsTypeListFragment: the constructor looks up the ListView and assigns it
 * to the fragment's field, and unbind clears it.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class WmsTypeListFragment_ViewBinding implements Unbinder {
  private WmsTypeListFragment target;

  public WmsTypeListFragment_ViewBinding(WmsTypeListFragment target, View source) {
    this.target = target;

    target.listView_wmstype = Utils.findRequiredViewAsType(source, R.id.listview_wmstype, "field 'listView_wmstype'", ListView.class);
  }

  @Override
  public void unbind() {
    WmsTypeListFragment target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView_wmstype = null;
  }
}
