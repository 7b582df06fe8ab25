/*
 * Static entry point that forwards init to TmfBase.init and every getter to the object returned by
 * TmfBase.getInstance(). It keeps no state of its own, so its results depend entirely on that
 * object.
 */
package com.tencent.tmf.base.api;

import android.app.Application;
import android.content.Context;

import color.TmfBase;

import com.tencent.tmf.base.api.config.ITMFConfigManager;
import com.tencent.tmf.base.api.storage.ITMFStorageContext;
import com.tencent.tmf.core.api.storage.ITMFStorageContext2;
import com.tencent.tmf.shark.api.IShark;

public class TMFBase {
    public static final String FRAMEWORK_TAG = "TMF_SDK";
    public static final String MODULE_TAG = "TMF_FRAMEWORK";

    public static Application getApplication() {
        return TmfBase.getInstance().getApplication();
    }

    public static int getBuildNo() {
        return TmfBase.getInstance().getBuildNo();
    }

    public static ITMFConfigManager getConfigManager() {
        return TmfBase.getInstance().getConfigManager();
    }

    /**
     * Returns the application context of the stored Application, not the Application itself as
     * getApplication does.
     */
    public static Context getContext() {
        return TmfBase.getInstance().getApplication().getApplicationContext();
    }

    public static IShark getShark() {
        return TmfBase.getInstance().getShark();
    }

    @Deprecated
    public static ITMFStorageContext getStorageContext() {
        return TmfBase.getInstance().getStorageContext();
    }

    public static ITMFStorageContext2 getStorageContext2() {
        return TmfBase.getInstance().getStorageContext2();
    }

    public static TMFBaseConfig getsConfig() {
        return TmfBase.getInstance().getConfig();
    }

    /**
     * Takes the Application and a config built with TMFBaseConfig.Builder and passes both to
     * TmfBase.init unchanged.
     */
    public static void init(Application application, TMFBaseConfig config) {
        TmfBase.init(application, config);
    }

    public static boolean isDebug() {
        return TmfBase.getInstance().isDebug();
    }
}
