/*
 * Checks how CrashModuleManager wires its collaborators. start builds the singleton and shares one
 * UploadManager, local store, native handler and crash module among them, and a second manager
 * reuses the same native handler and crash module. Two smaller tests check that
 * GameAgentInitializer and NativeStateTask depend on a manager having been built.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.bugly.proguard.t_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashModuleManagerTest {
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = CrashTestSupport.reset();
	}

	@Test
	public void startWiresTheModuleAndRecordsTheLaunch() throws Exception {
		CrashModuleManager.start(context);
		CrashModuleManager manager = CrashModuleManager.getInstance();
		assertNotNull(manager);
		assertNotNull(UploadManager.instance);
		assertSame(UploadManager.instance, manager.localStore.uploadManager);
		assertEquals(1004, CrashModuleManager.recordType);
		assertSame(NativeCrashHandler.j, manager.nativeHandler);
		assertSame(manager.nativeHandler, CrashAppInfo.getInstance().nativeHandler);
		assertSame(manager.localStore, manager.reporter.localStore);
		assertSame(CrashModule.instance, manager.crashModule);

		CrashModuleManager second = new CrashModuleManager(context, BackgroundExecutor.getInstance());
		assertSame(manager.nativeHandler, second.nativeHandler);
		assertSame(manager.crashModule, second.crashModule);

		// Joins any cleanup threads start launched, up to ten seconds each, so their work is over
		// before the records are read.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof CrashCleanupThread) {
				thread.join(10000);
			}
		}
		CrashTestSupport.drain();
		// start leaves exactly one record under recordType.
		List<t_2> launches = CrashRecordStore.getInstance(context).loadRecords(1004);
		assertEquals(1, launches.size());
		assertEquals(1, launches.get(0).d);
	}

	@Test
	public void gameAgentNeedsTheManager() throws Exception {
		// Without CrashModuleManager.instance the initializer gets no appInfo.
		assertNull(new GameAgentInitializer(context).appInfo);
		CrashModuleManager.instance = new CrashModuleManager(context, BackgroundExecutor.getInstance());
		assertNotNull(new GameAgentInitializer(context).appInfo);
		CrashTestSupport.drain();
	}

	@Test
	public void nativeStateTaskSetsTheNativeFlag() {
		// Running before any manager exists throws; constructing one is enough for it to run.
		assertThrows(NullPointerException.class, () -> new NativeStateTask().run());
		new CrashModuleManager(context, BackgroundExecutor.getInstance());
		new NativeStateTask().run();
		assertEquals("true", NativeCrashHandler.j.values.get(21));
	}
}
