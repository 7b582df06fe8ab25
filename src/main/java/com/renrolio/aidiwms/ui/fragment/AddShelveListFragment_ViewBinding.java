/*
 * Connects the AddShelveListFragment view fields to the inflated layout. The constructor finds
 * each view by id and casts it to the field's type, and unbind nulls those fields so the fragment
 * stops holding them.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class AddShelveListFragment_ViewBinding implements Unbinder {
  private AddShelveListFragment target;

  public AddShelveListFragment_ViewBinding(AddShelveListFragment target, View source) {
    this.target = target;

    // The save button field is backed by R.id.button_edit. Each lookup throws if the id is missing
    // or the view has another type.
    target.button_save = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_save'", Button.class);
    target.spinner_store = Utils.findRequiredViewAsType(source, R.id.spinner_store, "field 'spinner_store'", Spinner.class);
    target.editText_shelvecodestart = Utils.findRequiredViewAsType(source, R.id.editText_shelvecodestart, "field 'editText_shelvecodestart'", EditText.class);
    target.editText_shelvecodeinit = Utils.findRequiredViewAsType(source, R.id.editText_shelvecodeinit, "field 'editText_shelvecodeinit'", EditText.class);
    target.editText_shelvecodeCount = Utils.findRequiredViewAsType(source, R.id.editText_shelvecodeCount, "field 'editText_shelvecodeCount'", EditText.class);
  }

  @Override
  public void unbind() {
    AddShelveListFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_save = null;
    target.spinner_store = null;
    target.editText_shelvecodestart = null;
    target.editText_shelvecodeinit = null;
    target.editText_shelvecodeCount = null;
  }
}
