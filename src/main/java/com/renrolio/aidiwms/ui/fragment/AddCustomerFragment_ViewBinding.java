/*
 * Binds the customer form's views for ButterKnife. The constructor looks up each view by resource
 * id in the inflated layout and stores it in the fragment's matching field, and unbind clears
 * those fields again. findRequiredViewAsType throws when a view is missing or of another type,
 * naming the field in the message.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class AddCustomerFragment_ViewBinding implements Unbinder {
    private AddCustomerFragment target;

    @UiThread
    public AddCustomerFragment_ViewBinding(AddCustomerFragment target, View source) {
        this.target = target;

        // The save button is bound from the id button_edit, so the layout must hold a Button with
        // that id.
        target.button_save = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_save'", Button.class);
        target.editText_name = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editText_name'", EditText.class);
        target.editText_uphone = Utils.findRequiredViewAsType(source, R.id.editText_uphone, "field 'editText_uphone'", EditText.class);
        target.editText_address = Utils.findRequiredViewAsType(source, R.id.editText_address, "field 'editText_address'", EditText.class);
        target.editText_desc = Utils.findRequiredViewAsType(source, R.id.editText_desc, "field 'editText_desc'", EditText.class);
        target.button_delete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'button_delete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCustomerFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button_save = null;
        target.editText_name = null;
        target.editText_uphone = null;
        target.editText_address = null;
        target.editText_desc = null;
        target.button_delete = null;
    }
}
