/*
 * Binds six MainActivity views into its fields and nulls them on unbind(): the tab bar, drawer,
 * menu list, title text, home container and toolbar. Lookup starts from the given root, or from
 * the window decor view when only the activity is passed, so the layout must already be set.
 */
package com.renrolio.aidiwms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrolio.aidiwms.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // If an id is missing from source or a view is of another class, the lookup throws with
        // the quoted field name. That stops the constructor before the later fields are set.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
        target.draw_layout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'draw_layout'", DrawerLayout.class);
        target.listViewMenu = Utils.findRequiredViewAsType(source, R.id.listViewMenu, "field 'listViewMenu'", ListView.class);
        target.titleBar_title = Utils.findRequiredViewAsType(source, R.id.titleBar_title, "field 'titleBar_title'", TextView.class);
        target.fragment_home = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragment_home'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind(), since the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.draw_layout = null;
        target.listViewMenu = null;
        target.titleBar_title = null;
        target.fragment_home = null;
        target.titleBar = null;
    }
}
