/*
 * Binds eleven views of the login layout into LoginActivity's fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set. The two-argument form searches any root it is given. unbind() nulls every field
 * and may run only once.
 */
package com.renrolio.aidiwms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled; unbind() sets it to null, and that null marks
     * the bindings as cleared.
     */
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing under
        // source or the view has another class. One absent view therefore stops the constructor,
        // and the fields after it stay unset.
        target.editTextCompanCode = Utils.findRequiredViewAsType(source, R.id.companycode, "field 'editTextCompanCode'", EditText.class);
        target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'editTextUserName'", EditText.class);
        target.editTextPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'editTextPassWord'", EditText.class);
        target.button_login = Utils.findRequiredViewAsType(source, R.id.login, "field 'button_login'", Button.class);
        target.button_offline = Utils.findRequiredViewAsType(source, R.id.button_offline, "field 'button_offline'", Button.class);
        target.back_ico = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'back_ico'", ImageView.class);
        target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
        target.linearLayout_xieyi = Utils.findRequiredViewAsType(source, R.id.linearLayout_xieyi, "field 'linearLayout_xieyi'", LinearLayout.class);
        target.radiobutton_xieyi = Utils.findRequiredViewAsType(source, R.id.radiobutton_xieyi, "field 'radiobutton_xieyi'", CheckBox.class);
        target.textView_fwxy = Utils.findRequiredViewAsType(source, R.id.textView_fwxy, "field 'textView_fwxy'", TextView.class);
        target.textView_yszc = Utils.findRequiredViewAsType(source, R.id.textView_yszc, "field 'textView_yszc'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null here and throws, because the line below clears
        // it on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextCompanCode = null;
        target.editTextUserName = null;
        target.editTextPassWord = null;
        target.button_login = null;
        target.button_offline = null;
        target.back_ico = null;
        target.titleBar_title = null;
        target.linearLayout_xieyi = null;
        target.radiobutton_xieyi = null;
        target.textView_fwxy = null;
        target.textView_yszc = null;
    }
}
