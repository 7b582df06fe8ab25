/*
 * Tracks a content provider's open database operations and closes the database once it has been
 * idle for more than 35 seconds. Callers bracket each operation with markOperationStart and
 * markOperationEnd. An end call schedules a delayed main-thread message, and a start call cancels
 * all pending ones. When the message fires and canCloseDb sees no open operations and enough idle
 * time, closeDatabase runs on a new one-off background thread.
 */
package app.prefs;

import android.content.ContentProvider;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;

public abstract class DbMonitorProvider extends ContentProvider {
    private long lastActivityTime;
    private boolean debugLogging = false;
    /**
     * Operations are keyed by code in a set. Overlapping operations that share a code are tracked
     * as one entry, and the first end call for that code removes it.
     */
    private HashSet<Integer> openOperations = new HashSet();
    private Handler closeHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // This runs on the main looper. canCloseDb is synchronized with the mark
                    // methods, so the idle check sees a consistent time and set.
                    if (DbMonitorProvider.this.canCloseDb()) {
                        final HandlerThread dbCloseThread = new HandlerThread("ProfileDBMonitor");
                        dbCloseThread.start();
                        Handler closeThreadHandler = new Handler(dbCloseThread.getLooper());
                        closeThreadHandler.post(new Runnable() {
                            public void run() {
                                AppLog.debug("TMF_ProfileDBMonitor", "try close db " + getClass().getSimpleName());
                                DbMonitorProvider.this.closeDatabase();
                                // Quitting the thread after the single close task keeps each check
                                // from leaving a live looper behind.
                                dbCloseThread.quit();
                            }
                        });
                    }
            }
        }
    };

    public synchronized void markOperationEnd(int operationCode) {
        lastActivityTime = System.currentTimeMillis();
        openOperations.remove(Integer.valueOf(operationCode));
        // Earlier pending messages are not removed here. Several checks can therefore be queued,
        // and each one re-evaluates canCloseDb independently.
        closeHandler.sendEmptyMessageDelayed(1, 35000L);
        if (debugLogging)
            AppLog.debug("TMF_ProfileDBMonitor", "markOptEnd opt = " + operationCode + " provider = " + getClass().getSimpleName());
    }

    public synchronized void markOperationStart(int operationCode) {
        // A new operation cancels every queued close check. No close can start while this
        // operation is in progress.
        closeHandler.removeMessages(1);
        lastActivityTime = System.currentTimeMillis();
        openOperations.add(operationCode);
        if (debugLogging)
            AppLog.debug("TMF_ProfileDBMonitor", "markOptStart opt = " + operationCode + " provider = " + getClass().getSimpleName());
    }

    public synchronized boolean canCloseDb() {
        long timeCost = System.currentTimeMillis() - lastActivityTime;
        AppLog.debug("TMF_ProfileDBMonitor", "checkcanClose timecost = " + timeCost + " provider = " + getClass().getSimpleName());
        // lastActivityTime starts at 0, so the database is never closed before the first mark
        // call. For example, with the last end at t=0 ms, a check at 35001 ms with an empty set
        // passes.
        if ((lastActivityTime > 0L) && (System.currentTimeMillis() - lastActivityTime > 35000L)
                && (openOperations.isEmpty())) {
            AppLog.debug("TMF_ProfileDBMonitor", "can Close");
            return true;
        }
        AppLog.debug("TMF_ProfileDBMonitor", "can't Close");
        return false;
    }

    public abstract void closeDatabase();
}
