package com.xuexiang.xutil.app;

import android.app.Activity;

/**
 * Stand-in for XUtil's ActivityUtils (not served by any registry); utilcodex does the work.
 */
public class ActivityUtils {

    public static void startActivity(Class<? extends Activity> clz) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(clz);
    }
}
