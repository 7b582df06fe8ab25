/*
 * Attaches a WmsInfoListFragment to its layout by assigning the count label and the list view
 * found by id, and clears both fields in unbind.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class WmsInfoListFragment_ViewBinding implements Unbinder {
  private WmsInfoListFragment target;

  public WmsInfoListFragment_ViewBinding(WmsInfoListFragment target, View source) {
    this.target = target;

    target.textView_count = Utils.findRequiredViewAsType(source, R.id.textView_count, "field 'textView_count'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WmsInfoListFragment target = this.target;
    // Guards against a second unbind, which would otherwise have no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_count = null;
    target.listView = null;
  }
}
