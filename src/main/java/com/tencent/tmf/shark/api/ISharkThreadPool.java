/*
 * Queues named tasks, either normal or urgent, and creates HandlerThreads with a given name and
 * priority.
 */
package com.tencent.tmf.shark.api;

import android.os.HandlerThread;

public interface ISharkThreadPool {
    void addTask(Runnable task, String name);

    void addUrgentTask(Runnable task, String name);

    HandlerThread newFreeHandlerThread(String name, int priority);
}
