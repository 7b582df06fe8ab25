/*
 * Wires a ShelveFragment to its inflated layout. The constructor looks up the list, the total
 * label and two buttons by id and stores them in the fragment's fields. unbind later clears those
 * fields so the fragment no longer holds the views.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class ShelveFragment_ViewBinding implements Unbinder {
  private ShelveFragment target;

  public ShelveFragment_ViewBinding(ShelveFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.textView_Total = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textView_Total'", TextView.class);
    target.button_add = Utils.findRequiredViewAsType(source, R.id.button_add, "field 'button_add'", Button.class);
    target.button_addlist = Utils.findRequiredViewAsType(source, R.id.button_addlist, "field 'button_addlist'", Button.class);
  }

  @Override
  public void unbind() {
    ShelveFragment target = this.target;
    // A second unbind call finds target already null and fails here, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.textView_Total = null;
    target.button_add = null;
    target.button_addlist = null;
  }
}
