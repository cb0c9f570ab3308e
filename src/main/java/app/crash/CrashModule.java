/*
 * Groups the crash module's context, app info, executor and local store in one object. Other code
 * reaches it through the static instance once that is assigned; the fields are set only in the
 * constructor.
 */
package app.crash;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The crash module's shared parts; anrTriggered is set once an ANR has been seen.
 */
public final class CrashModule {
	public static CrashModule instance;
	public final Context context;
	public final CrashAppInfo appInfo;
	public final BackgroundExecutor executor;
	public final CrashLocalStore localStore;
	public final AtomicBoolean anrTriggered = new AtomicBoolean(false);

	public CrashModule(Context context, CrashAppInfo appInfo, BackgroundExecutor executor, CrashLocalStore localStore) {
		this.context = context;
		this.appInfo = appInfo;
		this.executor = executor;
		this.localStore = localStore;
	}
}
