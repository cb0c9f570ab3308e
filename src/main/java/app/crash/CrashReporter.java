/*
 * Holds, in final fields set once by the constructor, the context, app info, strategy manager and
 * local store that the crash reporter's parts share.
 */
package app.crash;

import android.content.Context;

/**
 * The Java crash reporter's shared parts.
 */
public final class CrashReporter {
	public final Context context;
	public final CrashAppInfo appInfo;
	public final StrategyManager strategyManager;
	public final CrashLocalStore localStore;

	public CrashReporter(Context context, CrashAppInfo appInfo, StrategyManager strategyManager, CrashLocalStore localStore) {
		this.context = context;
		this.appInfo = appInfo;
		this.strategyManager = strategyManager;
		this.localStore = localStore;
	}
}
