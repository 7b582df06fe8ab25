package com.xuexiang.xui;

import android.app.Activity;

/**
 * Stand-in for the XUI library entry (not served by any registry).
 */
public class XUI {

    /**
     * XUI would put its own widget theme on the activity; no XUI widget is used here, so the
     * activity keeps the theme its manifest entry gives it.
     */
    public static void initTheme(Activity activity) {
    }
}
