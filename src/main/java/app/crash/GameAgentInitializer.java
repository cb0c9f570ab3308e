/*
 * Once the crash module has started, a background task uses reflection to set the static field
 * sdkPackageName of the GameAgent class. Any failure, such as the class being absent, is ignored.
 * Without a started manager, nothing runs and appInfo stays null.
 */
package app.crash;

import android.content.Context;

import java.lang.reflect.Field;

public final class GameAgentInitializer {
	public static GameAgentInitializer instance = null;
	public CrashAppInfo appInfo;

	public GameAgentInitializer(Context context) {
		if (CrashModuleManager.getInstance() == null) {
			return;
		}
		StrategyManager.getInstance();
		appInfo = CrashAppInfo.init(context);
		BackgroundExecutor.getInstance().post(new Runnable() {
			@Override
			public final void run() {
				try {
					Class cls = Class.forName("com.tencent.bugly.agent.GameAgent");
					appInfo.getClass();
					Field field = cls.getDeclaredField("sdkPackageName");
					field.setAccessible(true);
					field.set(null, "com.tencent.bugly");
				} catch (Throwable th) {
				}
			}
		});
	}
}
