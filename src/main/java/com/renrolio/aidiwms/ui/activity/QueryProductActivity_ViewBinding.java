/*
 * Binds the product list, search box, search bar and clear icon of QueryProductActivity into its
 * fields, and clears them on unbind(). When only the activity is given, lookup starts at its
 * window decor view, so the layout must be set beforehand.
 */
package com.renrolio.aidiwms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolio.aidiwms.R;

public class QueryProductActivity_ViewBinding implements Unbinder {
    private QueryProductActivity target;

    public QueryProductActivity_ViewBinding(QueryProductActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QueryProductActivity_ViewBinding(QueryProductActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws with the quoted field name, and the
        // fields after it stay unset.
        target.listView_products = Utils.findRequiredViewAsType(source, R.id.listView_products, "field 'listView_products'", ListView.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        target.linearLayout_search = Utils.findRequiredViewAsType(source, R.id.linearLayout_search, "field 'linearLayout_search'", LinearLayout.class);
        target.edit_delete = Utils.findRequiredViewAsType(source, R.id.edit_delete, "field 'edit_delete'", ImageView.class);
    }

    @Override
    public void unbind() {
        QueryProductActivity target = this.target;
        // The first unbind() nulls target just below, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView_products = null;
        target.edit_search = null;
        target.linearLayout_search = null;
        target.edit_delete = null;
    }
}
