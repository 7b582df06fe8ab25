/*
 * Finds each view of the store form by id, puts it into AddStoreFragment's package-visible fields
 * and clears them again on unbind. ButterKnife.bind locates this class through the _ViewBinding
 * suffix added to the fragment's class name.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class AddStoreFragment_ViewBinding implements Unbinder {
    private AddStoreFragment target;


    public AddStoreFragment_ViewBinding(AddStoreFragment target, View source) {
        this.target = target;

        // Each required lookup fails, naming the quoted field, if the id is absent or the view has
        // another type. The save field is read from the button_edit id.
        target.button_save = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_save'", Button.class);
        target.editText_name = Utils.findRequiredViewAsType(source, R.id.editText_name, "field 'editText_name'", EditText.class);
        target.editText_uname = Utils.findRequiredViewAsType(source, R.id.editText_uname, "field 'editText_uname'", EditText.class);
        target.switchCompat= Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switchCompat'", SwitchCompat.class);
        target.button_delete=Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'button_delete'", Button.class);
    }

    @Override
    public void unbind() {
        AddStoreFragment target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment without references to the unbound views.
        target.button_save = null;
        target.editText_name = null;
        target.editText_uname = null;
        target.switchCompat=null;
        target.button_delete=null;
    }
}
