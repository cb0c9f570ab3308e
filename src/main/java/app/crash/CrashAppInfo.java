/*
 * Built once per process by init from the application context, so it never holds on to a screen.
 * Package and process names, version, debug flag and device id are read in the constructor.
 * Memory, storage, foreground state and app name are read fresh on each call. getInstance returns
 * null until init has run, and later init calls ignore their context.
 */
package app.crash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * App, process and device facts sent with every crash report, read once from the context.
 */
public final class CrashAppInfo {
	/** Platform id of Android in upload requests. */
	private static final int PLATFORM_ANDROID = 1;
	public static CrashAppInfo instance;

	public final Context context;
	public final int platformId = PLATFORM_ANDROID;
	/**
	 * Only the host part of StrategyManager.UPLOAD_URL is kept.
	 */
	public final String uploadHost = android.net.Uri.parse(StrategyManager.UPLOAD_URL).getHost();
	public final String sdkVersion = "1.0";
	public final String packageName;
	public final String bundleId;
	public final String processName;
	public String version;
	public String channel = "";
	public String deviceId;
	public String buildId;
	/**
	 * Empty until it is set, so reports carry an empty user id by default.
	 */
	public String userId = "";
	public boolean debugMode;
	public boolean sdkMode;
	public NativeCrashHandler nativeHandler;
	public final Object extraDataLock = new Object();
	public final Map<String, String> extraData = new HashMap<>();
	private final String sessionId = UUID.randomUUID().toString();

	private CrashAppInfo(Context context) {
		this.context = context;
		packageName = context.getPackageName();
		bundleId = packageName;
		// Application.getProcessName exists from API 28 on; older devices, or an empty name, fall
		// back to the package name.
		String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
		processName = CommonUtil.isEmpty(process) ? packageName : process;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			// A null versionName is stored as an empty string.
			version = info.versionName != null ? info.versionName : "";
			// versionCode is kept as decimal text. When the lookup throws, buildId stays null and
			// version is empty.
			buildId = String.valueOf(info.versionCode);
		} catch (Exception e) {
			version = "";
		}
		// True when the manifest marks the app debuggable.
		debugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static synchronized CrashAppInfo init(Context context) {
		if (instance == null) {
			// Only the first caller's context is used.
			instance = new CrashAppInfo(CommonUtil.getApplicationContext(context));
		}
		return instance;
	}

	public static synchronized CrashAppInfo getInstance() {
		return instance;
	}

	public String getAppVersion() {
		return version;
	}

	public String getAppName() {
		return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
	}

	public String getUserInfo() {
		// Returns the same value as getUserId.
		return userId;
	}

	public String getUserId() {
		return userId;
	}

	public String getDeviceName() {
		return Build.MODEL;
	}

	/** "true" while the app's process is in the foreground. */
	public String getForegroundState() {
		ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(state);
		// Any other importance, such as visible, reports "false".
		return String.valueOf(state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
	}

	public long getTotalMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		// Total RAM in bytes, as the system reports it.
		return info.totalMem;
	}

	public long getTotalStorage() {
		return totalBytes(Environment.getDataDirectory());
	}

	public long getTotalSdCard() {
		return totalBytes(Environment.getExternalStorageDirectory());
	}

	private static long totalBytes(java.io.File dir) {
		try {
			return new StatFs(dir.getPath()).getTotalBytes();
		} catch (Throwable e) {
			// A path that StatFs cannot read gives -1 instead of a size.
			return -1;
		}
	}

	/** This launch's session, one id made at init. */
	public String getSessionId() {
		return sessionId;
	}
}
