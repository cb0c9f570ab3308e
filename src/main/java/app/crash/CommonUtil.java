/*
 * Static helpers shared by the crash classes. Each lock name gets its own marker file in the app's
 * files directory: tryLock creates it and unlock deletes it, so callers must pair the two.
 * Preference access goes through CrashAppInfo's context and falls back quietly while that has not
 * been initialised.
 */
package app.crash;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;

/**
 * Small helpers of the crash module: named file locks, prefs, digests, files and threads.
 */
public final class CommonUtil {
	/** A lock file older than this is left from a holder that died and is taken over. */
	private static final long LOCK_TIMEOUT = 10 * 60 * 1000L;

	private static File lockFile(Context context, String name) {
		return new File(context.getFilesDir(), name + ".lock");
	}

	public static synchronized boolean tryLock(Context context, String name) {
		try {
			File file = lockFile(context, name);
			// Example: a lock touched 3 minutes ago is still held, so this returns false. One
			// touched 12 minutes ago is older than 600000 ms, so it is deleted and recreated.
			if (file.exists() && System.currentTimeMillis() - file.lastModified() < LOCK_TIMEOUT) {
				return false;
			}
			file.delete();
			// createNewFile returns false if the file appeared in the meantime, so only one caller
			// gets true.
			return file.createNewFile();
		} catch (Throwable e) {
			return false;
		}
	}

	public static synchronized void unlock(Context context, String name) {
		lockFile(context, name).delete();
	}

	public static long getNowMillis() {
		return System.currentTimeMillis();
	}

	public static Context getApplicationContext(Context context) {
		Context app = context.getApplicationContext();
		// Falls back to the given context when it has no application context.
		return app != null ? app : context;
	}

	/** SHA-1 of bytes as lower-case hex; null if the digest is unavailable. */
	public static String digest(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
				// Each byte becomes two hex digits, so a SHA-1 result is 40 characters long.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** A reader of dir/name, or null when the file is absent or unreadable. */
	public static BufferedReader openReader(String dir, String name) {
		try {
			File file = new File(dir, name);
			// The caller must close the returned reader.
			return file.exists() ? new BufferedReader(new FileReader(file)) : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isEmpty(String text) {
		// Whitespace-only text such as "  " also counts as empty.
		return text == null || text.trim().length() == 0;
	}

	private static SharedPreferences prefs() {
		CrashAppInfo info = CrashAppInfo.getInstance();
		// Null before CrashAppInfo.init, so getPreference returns the default and recordTime saves
		// nothing.
		return info == null ? null : info.context.getSharedPreferences("crash_prefs", Context.MODE_PRIVATE);
	}

	public static String getPreference(String key, String defaultValue) {
		SharedPreferences prefs = prefs();
		return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
	}

	/** Keeps the time of the last upload. */
	public static void recordTime(long time) {
		SharedPreferences prefs = prefs();
		if (prefs != null) {
			prefs.edit().putLong("last_upload_time", time).apply();
		}
	}

	/** Starts task on a new thread named name; null if the thread could not start. */
	public static Thread startThread(Runnable task, String name) {
		try {
			Thread thread = new Thread(task, name);
			thread.start();
			return thread;
		} catch (Throwable e) {
			return null;
		}
	}
}
