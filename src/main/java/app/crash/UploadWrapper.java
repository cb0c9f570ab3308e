/*
 * Decrements manager.runningCount under manager.lock in a finally block, so the count drops even
 * when the task throws.
 */
package app.crash;

/**
 * Runs an upload task on its own thread and counts it out of the manager's running uploads.
 */
public final class UploadWrapper implements Runnable {
	public final UploadManager manager;
	public final Runnable task;

	public UploadWrapper(UploadManager manager, Runnable task) {
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		} finally {
			synchronized (manager.lock) {
				manager.runningCount--;
			}
		}
	}
}
