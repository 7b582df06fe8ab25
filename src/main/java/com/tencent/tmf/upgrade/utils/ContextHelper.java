package com.tencent.tmf.upgrade.utils;

import android.content.Context;

import com.tencent.tmf.shark.api.Shark;

/**
 * The app context is the one Shark holds for the process.
 */
public class ContextHelper {

    public static Context getAppContext() {
        return Shark.getAppContext();
    }

    public static void setAppContext(Context context) {
        Shark.setAppContext(context);
    }
}
