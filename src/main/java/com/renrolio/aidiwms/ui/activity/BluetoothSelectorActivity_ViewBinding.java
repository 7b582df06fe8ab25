/*
 * Looks up by id the four views the Bluetooth selector uses and assigns them to its fields, with
 * findRequiredViewAsType failing if a view is absent or of another type; unbind sets them back to
 * null.
 */
package com.renrolio.aidiwms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class BluetoothSelectorActivity_ViewBinding implements Unbinder {
  private BluetoothSelectorActivity target;

  public BluetoothSelectorActivity_ViewBinding(BluetoothSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothSelectorActivity_ViewBinding(BluetoothSelectorActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'toolbarBack'", ImageView.class);
    target.buton_search = Utils.findRequiredViewAsType(source, R.id.buton_search, "field 'buton_search'", Button.class);
    target.boundedList = Utils.findRequiredViewAsType(source, R.id.activity_bluetooth_paired_list, "field 'boundedList'", ListView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.activity_bluetooth_search_list, "field 'searchList'", ListView.class);
  }

  @Override
  public void unbind() {
    BluetoothSelectorActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.buton_search = null;
    target.boundedList = null;
    target.searchList = null;
  }
}
