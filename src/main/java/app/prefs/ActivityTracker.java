/*
 * Counts the app's started activities and keeps a connectivity-change receiver registered only
 * while at least one activity is started. register installs a single tracker as the application's
 * lifecycle callbacks. onActivityStarted registers the receiver when the count goes from 0 to 1,
 * and onActivityStopped unregisters it when the count drops back to 0. The other callbacks only
 * log, and only when debugEnabled is set.
 */
package app.prefs;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * activity状态监听观察者,注册网络状态回调
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The one tracker created by register. The synchronized register keeps repeated calls from
     * adding duplicate lifecycle callbacks.
     */
    private static ActivityTracker instance;

    /**
     * Number of activities between onActivityStarted and onActivityStopped. For example, A starts
     * (1) and B starts on top (2); A stopping (1) keeps the receiver, and B stopping (0) removes
     * it.
     */
    private int startedCount = 0;

    private boolean debugEnabled = false;

    /**
     * The same receiver object is passed to both registerReceiver and unregisterReceiver, so the
     * unregister matches the earlier register.
     */
    private NetworkMonitor networkReceiver = NetworkMonitor.getInstance();

    private ActivityTracker() {
    }

    /**
     * Only the first call creates the tracker and registers it. Later calls do nothing, even with
     * a different Application.
     */
    public static synchronized void register(Application application) {
        if (instance == null) {
            instance = new ActivityTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivityCreated, count=" + this.startedCount);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivityDestroyed, count=" + this.startedCount);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivityPaused, count=" + this.startedCount);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivityResumed, count=" + this.startedCount);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivitySaveInstanceState, count=" + this.startedCount);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Registering only on the 0 to 1 transition means the receiver is registered once, however
        // many activities are stacked.
        if (this.startedCount == 0) {
            if (this.debugEnabled) {
                AppLog.debug("TMF_Profile_lifecycle", "onActivityStarted, register networkStateReceiver, count=" + this.startedCount);
            }

            // A failed registration is swallowed, and logged only in debug, so lifecycle dispatch
            // continues and the count still increments.
            try {
                AppContext.get().registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            } catch (Throwable e) {
                if (this.debugEnabled) {
                    AppLog.error("TMF_Profile_lifecycle", "register exception: " + e.getMessage());
                }
            }
        }
        this.startedCount++;

        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivityStarted, count=" + this.startedCount);
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is decremented before the zero test so that the last stop is the one that
        // reaches 0.
        this.startedCount--;

        if (this.debugEnabled) {
            AppLog.debug("TMF_Profile_lifecycle", "onActivityStopped, count=" + this.startedCount);
        }

        if (this.startedCount == 0) {
            if (this.debugEnabled) {
                AppLog.debug("TMF_Profile_lifecycle", "onActivityStopped, unRegister networkStateReceiver, count=" + this.startedCount);
            }

            // Unregister failures are swallowed too, such as the IllegalArgumentException thrown
            // when the earlier registration had failed.
            try {
                AppContext.get().unregisterReceiver(this.networkReceiver);
            } catch (Throwable e) {
                if (this.debugEnabled) {
                    AppLog.error("TMF_Profile_lifecycle", "unRegister exception: " + e.getMessage());
                }
            }
        }
    }
}
