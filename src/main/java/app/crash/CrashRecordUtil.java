/*
 * Decodes the whole file as UTF-8 and then trims it to its tail unless full is set. A null path, a
 * path that is not a file, or any read error gives null.
 */
package app.crash;

import java.io.File;
import java.io.FileInputStream;

/**
 * Reads the log files written beside a crash.
 */
public final class CrashRecordUtil {
	/** Longest log text kept when not reading in full: the last 30 KB. */
	private static final int LOG_LIMIT = 30 * 1024;

	/** The log at path (its tail of LOG_LIMIT chars unless full), or null when there is none. */
	public static String readLog(String path, boolean full) {
		if (path == null) {
			return null;
		}
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(file)) {
			byte[] bytes = new byte[(int) file.length()];
			int read = 0;
			// A read may return fewer bytes than asked for, so this loops; if the file shrank, it
			// stops at end of stream.
			while (read < bytes.length) {
				int n = in.read(bytes, read, bytes.length - read);
				if (n < 0) break;
				read += n;
			}
			String text = new String(bytes, 0, read, "UTF-8");
			// Example: 40000 chars with full false keep the last 30720, starting at index 9280.
			return full || text.length() <= LOG_LIMIT ? text : text.substring(text.length() - LOG_LIMIT);
		} catch (Exception e) {
			return null;
		}
	}
}
