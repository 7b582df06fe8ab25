/*
 * Connects the five AddShelvesFragment view fields to the inflated layout. The constructor finds
 * each view by id and casts it, and unbind nulls them all so the fragment stops holding them.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class AddShelvesFragment_ViewBinding implements Unbinder {
  private AddShelvesFragment target;

  public AddShelvesFragment_ViewBinding(AddShelvesFragment target, View source) {
    this.target = target;

    // R.id.button_edit backs button_save. A missing id or a wrong view type throws during lookup.
    target.button_save = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_save'", Button.class);
    target.spinner_store = Utils.findRequiredViewAsType(source, R.id.spinner_store, "field 'spinner_store'", Spinner.class);
    target.editText_shelvecode = Utils.findRequiredViewAsType(source, R.id.editText_shelvecode, "field 'editText_shelvecode'", EditText.class);
    target.button_delete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'button_delete'", Button.class);
    target.button_print = Utils.findRequiredViewAsType(source, R.id.button_print, "field 'button_print'", Button.class);
  }

  @Override
  public void unbind() {
    AddShelvesFragment target = this.target;
    // The first call clears target, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_save = null;
    target.spinner_store = null;
    target.editText_shelvecode = null;
    target.button_delete = null;
    target.button_print = null;
  }
}
