/*
 * When run, hands its list to CrashDbManager.processRecords on whatever thread runs it; the list
 * is kept as given, not copied.
 */
package app.crash;

import java.util.List;

/**
 * Processes stored t_sla records off the main thread.
 */
public final class ProcessRecordsTask implements Runnable {
	public final List records;

	public ProcessRecordsTask(List records) {
		this.records = records;
	}

	@Override
	public void run() {
		CrashDbManager.processRecords(records);
	}
}
