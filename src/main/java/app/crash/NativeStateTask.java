/*
 * Reads the shared native handler under its class lock and calls b(21, "true") on it; the handler
 * must already exist.
 */
package app.crash;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

public final class NativeStateTask implements Runnable {
	public NativeStateTask() {
	}

	@Override
	public final void run() {

		NativeCrashHandler instance;
		synchronized (NativeCrashHandler.class) {
			instance = NativeCrashHandler.j;
		}
		instance.b(21, "true");
	}
}
