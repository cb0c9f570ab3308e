/*
 * A lazily created shared instance wraps a one-thread executor. post reports whether the task was
 * taken and execute ignores that answer, so callers that need to know should use post.
 */
package app.crash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background worker running posted tasks in order.
 */
public final class BackgroundExecutor {
	public static BackgroundExecutor instance;
	/**
	 * A single thread means tasks never overlap; the name tags the worker thread.
	 */
	final ExecutorService executor = Executors.newSingleThreadExecutor(task -> new Thread(task, "BUGLY_THREAD"));

	public static synchronized BackgroundExecutor getInstance() {
		if (instance == null) {
			instance = new BackgroundExecutor();
		}
		return instance;
	}

	public boolean isRunning() {
		return !executor.isShutdown();
	}

	/** False when the worker is shut down and the task was not taken. */
	public boolean post(Runnable task) {
		if (!isRunning()) {
			return false;
		}
		executor.execute(task);
		return true;
	}

	public void execute(Runnable task) {
		post(task);
	}
}
