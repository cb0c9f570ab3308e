/*
 * Static probes that read device state through Android system services and StatFs. Each call
 * catches any Throwable and returns -1 or "unknown" instead, so callers only ever see the fallback
 * value, never an exception.
 */
package app.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

/**
 * Free memory and storage, and the network type, at the time of asking; -1 when unknown.
 */
public final class DeviceInfo {
	public static long getFreeMemory(Context context) {
		try {
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
			return info.availMem;
		} catch (Throwable e) {
			return -1;
		}
	}

	/**
	 * Both storage getters go through here, so the data partition and external storage report the
	 * same way: -1 if StatFs cannot be built for the path.
	 */
	static long freeBytes(java.io.File dir) {
		try {
			return new StatFs(dir.getPath()).getAvailableBytes();
		} catch (Throwable e) {
			return -1;
		}
	}

	public static long getFreeStorage() {
		return freeBytes(Environment.getDataDirectory());
	}

	public static long getFreeSdCard() {
		return freeBytes(Environment.getExternalStorageDirectory());
	}

	/** "WIFI", "MOBILE" (or another type name), or "unknown" without a connection. */
	public static String getNetworkType(Context context) {
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// A network that exists but is not connected also gives "unknown".
			return info != null && info.isConnected() ? info.getTypeName() : "unknown";
		} catch (Throwable e) {
			return "unknown";
		}
	}
}
