package com.tencent.tmf.base.api.thread;

import android.os.Handler;
import android.os.Looper;

import shark.tcp.ShortTaskThread;

/**
 * The main thread, and one background thread (ShortTaskThread's executor) on which tasks run in
 * order.
 */
public class ThreadManager {

    private static final ThreadManager instance = new ThreadManager();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static ThreadManager getInstance() {
        return instance;
    }

    public void runOnUIThread(Runnable task) {
        uiHandler.post(task);
    }

    public void runOnSingleThread(Runnable task) {
        ShortTaskThread.getInstance().getExecutor().execute(task);
    }
}
