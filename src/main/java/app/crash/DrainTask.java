/*
 * Runs up to count tasks from the head of the given queue, one after another on the calling
 * thread, and stops early once poll finds the queue empty.
 */
package app.crash;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A runnable that dequeues and executes a batch of pending tasks.
 *
 */
public final class DrainTask implements Runnable {
    public final int count;
    public final LinkedBlockingQueue queue;

    public DrainTask(int count, LinkedBlockingQueue queue) {
        this.count = count;
        this.queue = queue;
    }

    @Override
    public final void run() {
        for (int i = 0; i < count; i++) {
            Runnable task = (Runnable) queue.poll();
            if (task == null) break;
            task.run();
        }
    }
}
