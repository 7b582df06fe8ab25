/*
 * Computes each trigger time from the clock that matches the fixed AlarmManager type, and pairs
 * set with cancel through a PendingIntent built the same way from the action alone.
 */
package com.tencent.tmf.shark.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * One-shot alarms that broadcast an action to this app. The type is an AlarmManager type (RTC_WAKEUP,
 * RTC, ELAPSED_REALTIME_WAKEUP or ELAPSED_REALTIME).
 */
public class AlarmHelper {

    private final int type;

    public AlarmHelper(int type) {
        this.type = type;
    }

    public void setAlarm(Context context, String action, long delayMillis) {
        // RTC types trigger on wall-clock time and the elapsed types on time since boot, so the
        // base must come from the matching clock.
        long now = type == AlarmManager.RTC_WAKEUP || type == AlarmManager.RTC
                ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(type, now + delayMillis, pendingIntent(context, action));
    }

    public void cancelAlarm(Context context, String action) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent(context, action));
    }

    private static PendingIntent pendingIntent(Context context, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // With request code 0 and one intent per action, there is one alarm per action: setting
        // the same action again replaces the earlier alarm.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
