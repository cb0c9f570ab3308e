/*
 * A plain mutable holder; each field stays 0 or false until a caller sets it.
 */
package app.crash;

/**
 * One t_cr row without its crash detail.
 */
public final class CrashSummary {
	public long id;
	public long time;
	public boolean uploaded;
	public boolean sent;
	public int retryCount;
}
