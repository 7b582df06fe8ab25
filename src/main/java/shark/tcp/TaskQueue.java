/*
 * Keeps one process-wide thread-safe FIFO of Runnables; dequeue returns null when it is empty.
 */
package shark.tcp;

import java.util.concurrent.ConcurrentLinkedQueue;

class TaskQueue {
    private static final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public static void enqueue(Runnable task) {
        queue.add(task);
    }
    public static Runnable dequeue(){
        return queue.poll();
    }
}
