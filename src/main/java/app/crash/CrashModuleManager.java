/*
 * Wires up and starts the crash module. start() initialises the database, app info and the shared
 * UploadManager before the constructor runs, because the constructor reads them. The constructor
 * builds the local store and reporter and reuses the process-wide NativeCrashHandler and
 * CrashModule, creating each one only if it is absent. It then links the native handler into the
 * app info. Finally start() launches the cleanup thread and posts a record save with count 1.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

public final class CrashModuleManager {
	public static CrashModuleManager instance = null;
	public static int recordType;
	public final Context appContext;
	public final CrashModule crashModule;
	public final CrashLocalStore localStore;
	public final CrashReporter reporter;
	public final NativeCrashHandler nativeHandler;

	public CrashModuleManager(Context context, BackgroundExecutor backgroundExecutor) {
		// recordType is static, so each construction resets it to 1004.
		recordType = 1004;
		appContext = CommonUtil.getApplicationContext(context);
		StrategyManager strategyManager = StrategyManager.getInstance();
		UploadManager uploadManager;
		// This reads the UploadManager that start() stored under the same class lock; it is null
		// if start() was skipped.
		synchronized (UploadManager.class) {
			uploadManager = UploadManager.instance;
		}
		LocalDatabase.getInstance();
		localStore = new CrashLocalStore(appContext, uploadManager, strategyManager);
		CrashAppInfo appInfo = CrashAppInfo.init(appContext);

		reporter = new CrashReporter(appContext, appInfo, strategyManager, localStore);

		NativeCrashHandler nativeCrashHandler;
		synchronized (NativeCrashHandler.class) {
			// The handler is created once per process and shared; later managers reuse it.
			if (NativeCrashHandler.j == null) {
				NativeCrashHandler.j = new NativeCrashHandler(appContext, appInfo, localStore, backgroundExecutor);
			}
			nativeCrashHandler = NativeCrashHandler.j;
		}
		nativeHandler = nativeCrashHandler;
		appInfo.nativeHandler = nativeCrashHandler;
		if (CrashModule.instance == null) {
			CrashModule.instance = new CrashModule(appContext, appInfo, backgroundExecutor, localStore);
		}
		crashModule = CrashModule.instance;
	}

	/**
	 * Starts the crash module once at app start: the upload manager and this manager are set, the
	 * cleanup pass runs and this launch is recorded.
	 */
	public static synchronized void start(Context context) {
		// Repeated calls return at once, so initialisation and the cleanup thread run only once.
		if (instance != null) {
			return;
		}
		LocalDatabase.init(context);
		CrashAppInfo.init(context);
		synchronized (UploadManager.class) {
			UploadManager.instance = new UploadManager(CommonUtil.getApplicationContext(context));
		}
		instance = new CrashModuleManager(context, BackgroundExecutor.getInstance());
		new CrashCleanupThread(instance).start();
		BackgroundExecutor.getInstance().post(new RecordSaveTask(CrashRecordStore.getInstance(instance.appContext), 1));
	}

	/**
	 * Returns null until start() has run.
	 */
	public static synchronized CrashModuleManager getInstance() {
		CrashModuleManager crashModuleManager;
		synchronized (CrashModuleManager.class) {
			crashModuleManager = instance;
		}
		return crashModuleManager;
	}
}
