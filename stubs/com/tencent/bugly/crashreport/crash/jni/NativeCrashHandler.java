// Stand-in for the crash SDK's (Bugly) com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler: holds the
// shared instance j and the native record directory l; b(key, value) keeps a native info value (no JNI here).
package com.tencent.bugly.crashreport.crash.jni;

import android.content.Context;

import app.crash.BackgroundExecutor;
import app.crash.CrashAppInfo;
import app.crash.CrashLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class NativeCrashHandler {
	public static NativeCrashHandler j;
	public static String l;
	public final Map<Integer, String> values = new HashMap<>();

	public NativeCrashHandler(Context context, CrashAppInfo appInfo, CrashLocalStore store, BackgroundExecutor executor) {
		if (l == null) {
			l = context.getDir("bugly", Context.MODE_PRIVATE).getAbsolutePath();
		}
	}

	/**
	 * Always true; the pair stays in values instead of reaching Bugly's native library.
	 */
	public synchronized boolean b(int key, String value) {
		values.put(key, value);
		return true;
	}
}
