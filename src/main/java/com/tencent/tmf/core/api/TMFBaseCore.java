/*
 * Static accessors for app-wide values. The Application is stored in and read from the default
 * service manager, keyed by Application.class, so createDefaultServiceManager must have run first
 * or these calls hit a null manager.
 */
package com.tencent.tmf.core.api;

import android.app.Application;

public class TMFBaseCore {

    /**
     * Held statically; it is 0 until setBuildNo is called.
     */
    private static int buildNo;

    public static Application getApplication() {
        IServiceManager sm = getDefaultServiceManager();
        return sm.getService(Application.class);
    }

    public static int getBuildNo() {
        return buildNo;
    }

    public static IServiceManager getDefaultServiceManager() {
        return TMFServiceManager.getDefaultServiceManager();
    }

    public static void setApplication(Application application) {
        IServiceManager sm = getDefaultServiceManager();
        sm.registerService(Application.class, application);
    }

    public static void setBuildNo(int buildNo) {
        TMFBaseCore.buildNo = buildNo;
    }

}
