/*
 * Checks how CrashReportBuilder turns a native crash, plus the record files written beside it,
 * into a CrashDetailBean. Each test writes record files whose first line is a crash id into
 * NativeCrashHandler.l. It then calls createCrashDetail through build with a chosen id and checks
 * the bean. Setup relies on CrashTestSupport.reset having cleared the singletons. A new
 * CrashModuleManager is then installed, so the ANR flag the builder reads starts unset.
 */
package app.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CrashReportBuilderTest {
	private Context context;
	private CrashReportBuilder builder;

	@Before
	public void setUp() throws Exception {
		context = CrashTestSupport.reset();
		CrashModuleManager.instance = new CrashModuleManager(context, BackgroundExecutor.getInstance());
		builder = new CrashReportBuilder(context, CrashAppInfo.getInstance());
	}

	private static String write(String dir, String name, String text) throws IOException {
		File file = new File(dir, name);
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
		return file.getPath();
	}

	/**
	 * Only the crash id and the two log paths vary between tests. The fixed arguments, such as the
	 * one-byte array, let the tests check that those values reach the bean unchanged.
	 */
	private CrashDetailBean build(String sid, String summaryPath, String fullPath) {
		return builder.createCrashDetail(null, "SIGSEGV", 42L, "main", "stack", null, "1.0", "pkg", sid,
				summaryPath, fullPath, "tomb", new byte[]{9}, null);
	}

	@Test
	public void detailIsBuiltFromRecordFiles() throws Exception {
		String dir = NativeCrashHandler.l;
		// The id sid-1 matches the requested crash. The five registers come out four per row in
		// the expected text, so r0 to r3 share one line and r4 starts a second.
		write(dir, "reg_record.txt", "sid-1\nr0:0x00000001\nr1:0x00000002\nr2:0x00000003\nr3:0x00000004\nr4:0x00000005\n");
		write(dir, "map_record.txt", "sid-1\nlibc.so 0x1000\n");
		String backup = write(dir, "backup_record.txt", "backup");
		String full = write(dir, "full.log", "whole log");
		// With this flag set, the bean's o text mentions ANR. The second test leaves the flag
		// unset and gets an empty string.
		CrashModuleManager.instance.crashModule.anrTriggered.set(true);

		CrashDetailBean bean = build("sid-1", null, full);
		assertEquals(1, bean.b);
		assertEquals("Register infos:\n"
				+ "  r0:0x00000001     r1:0x00000002     r2:0x00000003     r3:0x00000004\n"
				+ "  r4:0x00000005\n"
				+ "\nSystem SO infos:\n  libc.so 0x1000\n", bean.Z);
		assertEquals(new File(backup).getAbsolutePath(), bean.aa);
		assertEquals("unknown(record)", bean.A);
		assertTrue(bean.w.startsWith("This crash occurred at last process!"));
		assertEquals("whole log", bean.x);
		assertEquals(-1L, bean.C);
		assertEquals(-1L, bean.Q);
		assertEquals(-1, bean.U);
		assertArrayEquals(new byte[]{9}, bean.y);
		assertTrue(bean.o.contains("ANR"));
		assertEquals(CrashAppInfo.getInstance().version, bean.f);
	}

	@Test
	public void recordsOfAnotherCrashAreLeftOut() throws Exception {
		// The record's id sid-2 does not match the requested sid-1, so no register text is built
		// from it.
		write(NativeCrashHandler.l, "reg_record.txt", "sid-2\nr0:0x00000001\n");
		CrashDetailBean bean = build("sid-1", null, null);
		assertNull(bean.Z);
		assertNull(bean.aa);
		assertEquals("", bean.o);
	}
}
