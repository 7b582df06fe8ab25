/*
 * Binds the product form's views for ButterKnife. The constructor finds each view by resource id
 * in the inflated layout and stores it in the fragment field of the same role, and unbind clears
 * those fields. Each lookup throws if the view is missing or of the wrong type, with the field
 * name in the message.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class AddProductFragment_ViewBinding implements Unbinder {
    private AddProductFragment target;

    @UiThread
    public AddProductFragment_ViewBinding(AddProductFragment target, View source) {
        this.target = target;

        target.pBarCode = Utils.findRequiredViewAsType(source, R.id.editText_pBarCode, "field 'pBarCode'", EditText.class);
        target.pName = Utils.findRequiredViewAsType(source, R.id.editText_pName, "field 'pName'", EditText.class);
        target.pruPrice = Utils.findRequiredViewAsType(source, R.id.editText_pruPrice, "field 'pruPrice'", EditText.class);
        target.unitPrice = Utils.findRequiredViewAsType(source, R.id.editText_unitPrice, "field 'unitPrice'", EditText.class);
        target.proSpec = Utils.findRequiredViewAsType(source, R.id.editText_proSpec, "field 'proSpec'", EditText.class);
        // The weigh switch must be a SwitchCompat; the id sb_isWeigh fills the field sb_isWeith.
        target.sb_isWeith = Utils.findRequiredViewAsType(source, R.id.sb_isWeigh, "field 'sb_isWeith'", SwitchCompat.class);
        target.proDesc = Utils.findRequiredViewAsType(source, R.id.editText_proDesc, "field 'proDesc'", EditText.class);
        target.button_save = Utils.findRequiredViewAsType(source, R.id.button_save, "field 'button_save'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProductFragment target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pBarCode = null;
        target.pName = null;
        target.pruPrice = null;
        target.unitPrice = null;
        target.proSpec = null;
        target.sb_isWeith = null;
        target.proDesc = null;
        target.button_save = null;
    }
}
