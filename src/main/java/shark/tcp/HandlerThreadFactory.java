package shark.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Where shark work runs: tasks and handler threads come from the host's ISharkThreadPool
 * (SocketRegistry), plain posts go to the main thread, and the shared looper is ShortTaskThread's.
 */
public class HandlerThreadFactory {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HandlerThread create(String name, int priority) {
        return SocketRegistry.getThreadPool().newFreeHandlerThread(name, priority);
    }

    public static Looper getLooper() {
        return ShortTaskThread.getInstance().getLooper();
    }

    /**
     * One thread, named after the queue, that runs the submitted tasks in order.
     */
    public static ExecutorService newExecutor(final String name) {
        return Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name);
            }
        });
    }

    public static ExecutorService createExecutor(String name) {
        return newExecutor(name);
    }

    /**
     * Runs on the main thread.
     */
    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void post(Runnable task, String name) {
        SocketRegistry.getThreadPool().addTask(task, name);
    }

    public static void postHighPriority(Runnable task, String name) {
        SocketRegistry.getThreadPool().addUrgentTask(task, name);
    }

    public static void runTask(Runnable task, String name) {
        post(task, name);
    }

    public static void runUrgentTask(Runnable task, String name) {
        postHighPriority(task, name);
    }

    public static void execute(Runnable task, String name) {
        post(task, name);
    }

    public static void executeTask(Runnable task, String name) {
        post(task, name);
    }

    public static void postTask(Runnable task, String name) {
        post(task, name);
    }
}
