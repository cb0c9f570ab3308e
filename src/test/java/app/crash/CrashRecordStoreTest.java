/*
 * Tests CrashRecordStore's per-type record lists and its cleanup. record builds entries of a fixed
 * type for a given process, count and time. The cases show which entries checkAndCleanup drops and
 * what it answers, and how RecordSaveTask replaces this process's record.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.bugly.proguard.t_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashRecordStoreTest {
	private static final long DAY = 86400000L;
	private Context context;
	private CrashRecordStore store;

	@Before
	public void setUp() throws Exception {
		context = CrashTestSupport.reset();
		store = CrashRecordStore.getInstance(context);
	}

	private t_2 record(String process, int count, long time) {
		t_2 record = new t_2();
		record.a = 1004;
		record.b = process;
		record.c = time;
		record.d = count;
		return record;
	}

	/** Saves records, runs checkAndCleanup twice and returns the second answer (set by the first pass). */
	private boolean cleanup(t_2... records) throws Exception {
		store.saveRecords(1004, new ArrayList<>(Arrays.asList(records)));
		store.checkAndCleanup(1004);
		CrashTestSupport.drain();
		return store.checkAndCleanup(1004);
	}

	@Test
	public void recordsRoundTripPerType() {
		store.saveRecords(7, new ArrayList<>(Arrays.asList(record("p", 2, 5L))));
		List<t_2> loaded = store.loadRecords(7);
		assertEquals(1, loaded.size());
		assertEquals("p", loaded.get(0).b);
		assertEquals(2, loaded.get(0).d);
		// An unknown type gives null, not an empty list.
		assertNull(store.loadRecords(8));
	}

	@Test
	public void fewLiveEntriesDropOnlyExpiredOnes() throws Exception {
		long now = System.currentTimeMillis();
		// An empty store answers true.
		assertTrue(store.checkAndCleanup(1004));
		// This process's entry from now stays, while another process's entry two days old is
		// dropped.
		assertTrue(cleanup(record(store.processName, 1, now), record("other", 1, now - 2 * DAY)));
		List<t_2> left = store.loadRecords(1004);
		assertEquals(1, left.size());
		assertEquals(store.processName, left.get(0).b);
	}

	@Test
	public void liveEntriesWithStaleNewestAreCleared() throws Exception {
		long now = System.currentTimeMillis();
		// Two entries of this process, two and three days old, are both removed.
		assertTrue(cleanup(record(store.processName, 1, now - 3 * DAY), record(store.processName, 1, now - 2 * DAY)));
		assertTrue(store.loadRecords(1004).isEmpty());
	}

	@Test
	public void recentLiveEntriesAreKeptAndFlagged() throws Exception {
		long now = System.currentTimeMillis();
		// Two entries a second apart are kept and the answer is false. The preference keyed by
		// type and this process is written false.
		assertFalse(cleanup(record(store.processName, 1, now - 1000), record(store.processName, 1, now)));
		assertEquals(2, store.loadRecords(1004).size());
		assertFalse(context.getSharedPreferences("crashrecord", 0).getBoolean("1004_" + store.processName, true));
	}

	@Test
	public void launchCountRecordIsMerged() {
		t_2 foreign = record(store.processName, 4, 1L);
		foreign.f = "old-version";
		store.saveRecords(1004, new ArrayList<>(Arrays.asList(foreign)));
		// RecordSaveTask replaces the other-version record with a single fresh one built from the
		// store and app info.
		new RecordSaveTask(store, 3).run();
		List<t_2> list = store.loadRecords(1004);
		assertEquals(1, list.size());
		t_2 saved = list.get(0);
		assertEquals(1004, saved.a);
		assertEquals(3, saved.d);
		assertEquals(CrashRecordStore.startTime, saved.g);
		assertEquals(context.getPackageName(), saved.e);
		assertEquals(CrashAppInfo.getInstance().version, saved.f);

		// A second save overwrites rather than adds.
		new RecordSaveTask(store, 5).run();
		assertEquals(1, store.loadRecords(1004).size());
		assertEquals(5, ((t_2) store.loadRecords(1004).get(0)).d);

		// A zero count removes the record, leaving an empty list rather than null.
		new RecordSaveTask(store, 0).run();
		assertTrue(store.loadRecords(1004).isEmpty());
	}

	@Test
	public void noProcessNameSavesNothing() {
		store.processName = "";
		new RecordSaveTask(store, 3).run();
		assertNull(store.loadRecords(1004));
	}
}
