/*
 * Static facade that forwards each profile call to one shared ProfileService, creating it lazily
 * from the application and shark that TMFBaseCompact provides when init was never called. init
 * builds that shared instance once, after setting up AppContext and registering the
 * ActivityTracker, while initWith builds a separate instance that the caller keeps. Every static
 * setter and query goes through getDefaultInstance, so the first such call can trigger
 * initialization.
 */
package com.tencent.tmf.profile.api;

import android.app.Application;

import com.tencent.tmf.base.api.compact.TMFBaseCompact;
import com.tencent.tmf.shark.api.IShark;

import java.util.Map;

import app.prefs.ActivityTracker;
import app.prefs.AppContext;
import app.prefs.AppLog;
import app.prefs.ProfileService;

public class ProfileManager {
    private static boolean isInit;
    static ProfileService sDefaultInstance;

    /**
     * Returns the shared instance, calling init only while it is still null; if init never ran and
     * either the application or shark is unavailable, the result stays null.
     */
    private static ProfileService getDefaultInstance() {
        if (ProfileManager.sDefaultInstance == null) {
            final Application application = TMFBaseCompact.getApplication();
            final IShark shark = TMFBaseCompact.getShark();
            if (application != null && shark != null) {
                init(application, shark);
            }
        }
        return ProfileManager.sDefaultInstance;
    }

    @Deprecated
    public static IKeyValueProfileService getKeyValueProfileService() {
        return getDefaultInstance().getKeyValueProfileService();
    }

    public static boolean hasPendingTasks() {
        return getDefaultInstance().hasPendingTasks();
    }

    /**
     * Synchronized together with the isInit flag so concurrent first calls build exactly one
     * ProfileService; any later call only logs a warning and keeps the existing instance.
     */
    public static synchronized void init(final Application application, final IShark shark) {
        if (!ProfileManager.isInit) {
            AppContext.init(application.getApplicationContext());
            ActivityTracker.register(application);
            ProfileManager.sDefaultInstance = new ProfileService(shark);
            ProfileManager.isInit = true;
            return;
        }
        AppLog.warn("TMF_Profile", "profile is already init");
    }

    /**
     * Does the same context setup as init but neither stores the result nor sets isInit, so each
     * call returns a fresh, independent ProfileService and leaves the shared one untouched.
     */
    public static IProfile initWith(final Application application, final IShark shark) {
        AppContext.init(application.getApplicationContext());
        ActivityTracker.register(application);
        return new ProfileService(shark);
    }

    public static void setFCMToken(final String token) {
        getDefaultInstance().setFCMToken(token);
    }

    public static void setLocation(final String country, final String province, final String city) {
        getDefaultInstance().setLocation(country, province, city);
    }

    public static void setPushToken(final String token) {
        getDefaultInstance().setPushToken(token);
    }

    public static void setPushVersion(final int version) {
        getDefaultInstance().setPushVersion(version);
    }

    public static void setTag(final String key, final String value) {
        getDefaultInstance().setTag(key, value);
    }

    public static void setTagErrorListener(final ITagErrorListener tagErrorListener) {
        getDefaultInstance().setTagErrorListener(tagErrorListener);
    }

    public static void setTagWithCallback(String key, String value, ISetTagCallback setTagCallback) {
        getDefaultInstance().setTagWithCallback(key, value, setTagCallback);
    }

    public static void setTags(final Map<String, String> map) {
        getDefaultInstance().setTags(map);
    }

    public static void setUserId(final String userId) {
        getDefaultInstance().setUserId(userId);
    }

    public static void uploadLocalImage() {
        getDefaultInstance().uploadLocalImage();
    }
}
