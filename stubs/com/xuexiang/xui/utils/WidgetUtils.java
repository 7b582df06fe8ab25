package com.xuexiang.xui.utils;

import android.content.Context;

import androidx.annotation.DrawableRes;

import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

/**
 * Stand-in for XUI's WidgetUtils (not served by any registry): the helpers the app calls, on
 * Android and material widgets.
 */
public class WidgetUtils {

    /**
     * Adds a tab with a title and an icon that shows no ripple when touched.
     */
    public static void addTabWithoutRipple(TabLayout tabLayout, String title, @DrawableRes int drawable) {
        tabLayout.setTabRippleColor(null);
        tabLayout.addTab(tabLayout.newTab().setText(title).setIcon(drawable));
    }

    /**
     * XUI sets its configured font on the tab titles; no font is configured here, so the titles
     * keep the system font.
     */
    public static void setTabLayoutTextFont(TabLayout tabLayout) {
    }

    public static LoadingDialog getLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }
}
