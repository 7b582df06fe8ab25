/*
 * Looks up the supplier form's five text fields and two buttons by id for AddSupplierFragment and
 * clears them on unbind. ButterKnife.bind finds this class through the _ViewBinding suffix on the
 * fragment's class name.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class AddSupplierFragment_ViewBinding implements Unbinder {
    private AddSupplierFragment target;


    public AddSupplierFragment_ViewBinding(AddSupplierFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is missing
        // from the layout or the view has a different type.
        target.editText_name = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editText_name'", EditText.class);
        target.editText_uname = Utils.findRequiredViewAsType(source, R.id.editText_uname, "field 'editText_uname'", EditText.class);
        target.editText_uphone = Utils.findRequiredViewAsType(source, R.id.editText_uphone, "field 'editText_uphone'", EditText.class);
        target.editText_address = Utils.findRequiredViewAsType(source, R.id.editText_address, "field 'editText_address'", EditText.class);
        target.editText_desc = Utils.findRequiredViewAsType(source, R.id.editText_desc, "field 'editText_desc'", EditText.class);
        // The save field is read from the button_edit id, the same id the store form uses for its
        // save button.
        target.button_save = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_save'", Button.class);
        target.button_delete=Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'button_delete'", Button.class);
    }

    @Override
    public void unbind() {
        AddSupplierFragment target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field leaves the fragment holding no references to the unbound
        // views.
        target.editText_name = null;
        target.editText_uname = null;
        target.editText_uphone = null;
        target.editText_address = null;
        target.editText_desc = null;

        target.button_save = null;
        target.button_delete=null;
    }
}
