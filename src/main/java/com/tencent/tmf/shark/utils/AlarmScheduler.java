package com.tencent.tmf.shark.utils;

import android.content.Context;

/**
 * AlarmHelper under the names the heartbeat uses.
 */
public class AlarmScheduler extends AlarmHelper {

    public AlarmScheduler(int type) {
        super(type);
    }

    public void scheduleAlarm(Context context, String action, long delayMillis) {
        setAlarm(context, action, delayMillis);
    }
}
