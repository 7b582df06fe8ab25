/*
 * Binds twelve views of the WmsActivity screen into its fields and nulls all of them on unbind().
 * They are the product list, add button, two totals, save button, supplier and customer rows,
 * three spinners, back icon and title. The one-argument constructor searches from the activity's
 * window decor view, so the content view must be set first; unbind() may run only once.
 */
package com.renrolio.aidiwms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class WmsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() treats null here as the sign that the bindings were already
     * cleared.
     */
    private WmsActivity target;

    public WmsActivity_ViewBinding(WmsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WmsActivity_ViewBinding(WmsActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent under source or the
        // view is of another class. A failure stops the constructor with only the earlier fields
        // set.
        target.listview_product = Utils.findRequiredViewAsType(source, R.id.listview_product, "field 'listview_product'", ListView.class);
        target.imageButton_addproduct = Utils.findRequiredViewAsType(source, R.id.imageButton_addproduct, "field 'imageButton_addproduct'", ImageButton.class);
        target.textView_total = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textView_total'", TextView.class);
        target.textView_totalMoney = Utils.findRequiredViewAsType(source, R.id.textView_totalMoney, "field 'textView_totalMoney'", TextView.class);
        // The field button_save is filled from the view with id button_edit, so the layout must
        // keep that id for this field.
        target.button_save = Utils.findRequiredViewAsType(source, R.id.button_edit, "field 'button_save'", Button.class);
        target.linearLayout_supplier = Utils.findRequiredViewAsType(source, R.id.linearLayout_supplier, "field 'linearLayout_supplier'", LinearLayout.class);
        target.linearLayout_customer = Utils.findRequiredViewAsType(source, R.id.linearLayout_customer, "field 'linearLayout_customer'", LinearLayout.class);
        target.spinner_customer = Utils.findRequiredViewAsType(source, R.id.spinner_customer, "field 'spinner_customer'", Spinner.class);
        target.spinner_store = Utils.findRequiredViewAsType(source, R.id.spinner_store, "field 'spinner_store'", Spinner.class);
        target.spinner_supplier = Utils.findRequiredViewAsType(source, R.id.spinner_supplier, "field 'spinner_supplier'", Spinner.class);
        target.back_ico = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'back_ico'", ImageView.class);
        target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        WmsActivity target = this.target;
        // A second unbind() throws here, because the first call clears target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview_product = null;
        target.imageButton_addproduct = null;
        target.textView_total = null;
        target.textView_totalMoney = null;
        target.button_save = null;
        target.linearLayout_supplier = null;
        target.linearLayout_customer = null;
        target.spinner_customer = null;
        target.spinner_store = null;
        target.spinner_supplier = null;
        target.back_ico = null;
        target.titleBar_title = null;
    }
}
