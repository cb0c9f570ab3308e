/*
 * Plain holder for one crash record's fields, with no behaviour.
 */
package app.crash;

public final class CrashRecordBean {
	public long id;
	public int type;
	public String tag;
	public String version;
	public long timestamp;
	public String reason;
	public byte[] data;
}
