/*
 * A lazily created, process-wide singleton that offers two separate workers for short tasks. One
 * is a started HandlerThread whose Looper can back Handlers, and the other is a single-thread
 * ExecutorService. Each worker runs its own tasks one at a time, but tasks on the two workers are
 * not ordered against each other.
 */
package shark.tcp;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShortTaskThread {
    private static ShortTaskThread instance;

    private final HandlerThread workerThread = new HandlerThread("tmf_base_short");
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ShortTaskThread() {
        workerThread.start();
    }

    public static ShortTaskThread getInstance() {
        // The class lock is taken only while no instance exists, so later calls skip
        // synchronization.
        if (instance == null) {
            synchronized (ShortTaskThread.class) {
                if (instance == null) {
                    instance = new ShortTaskThread();
                }
            }
        }
        return instance;
    }

    public Looper getLooper() {
        return workerThread.getLooper();
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
