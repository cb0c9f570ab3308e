/*
 * Runs CrashCleanupThread against a fresh local database and an HTTP server that records each
 * request it receives. setUp builds new UploadManager and CrashModuleManager instances and seeds
 * t_sla with one row eight days old and one from now. addCrash writes serialized CrashDetailBean
 * rows into t_cr. The first test checks what is uploaded and deleted; the second holds the cleanup
 * lock first and checks that nothing changes.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.proguard.bq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CrashCleanupThreadTest {
	/**
	 * Milliseconds in a day: 24 × 60 × 60 × 1000.
	 */
	private static final long DAY = 86400000L;
	private Context context;
	private SQLiteDatabase db;
	private long now;

	@Before
	public void setUp() throws Exception {
		context = CrashTestSupport.reset();
		UploadManager.instance = new UploadManager(context);
		CrashModuleManager.instance = new CrashModuleManager(context, BackgroundExecutor.getInstance());
		db = LocalDatabase.getInstance().getWritableDatabase();
		now = System.currentTimeMillis();
		addStat("old", now - 8 * DAY);
		addStat("new", now);
	}

	private void addStat(String id, long time) {
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("_tm", time);
		values.put("_dt", "{\"id\":\"" + id + "\"}");
		db.insert("t_sla", null, values);
	}

	private void addCrash(String id, String version, long time) throws Exception {
		CrashDetailBean bean = new CrashDetailBean();
		bean.b = 1;
		bean.c = id;
		bean.f = version;
		bean.r = time;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The bean is Java-serialized, and its bytes go into _dt beside the _tm time.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(bean);
		}
		ContentValues values = new ContentValues();
		values.put("_tm", time);
		values.put("_dt", bytes.toByteArray());
		db.insert("t_cr", null, values);
	}

	private List<String> column(String sql) {
		List<String> values = new ArrayList<>();
		try (Cursor cursor = db.rawQuery(sql, null)) {
			while (cursor.moveToNext()) {
				values.add(cursor.getString(0));
			}
		}
		return values;
	}

	@Test
	public void oldRowsAreDeletedAndTheRestUploaded() throws Exception {
		String version = CrashAppInfo.getInstance().version;
		// Three crashes: one current-version and recent, one of another version, and one
		// current-version but eight days old.
		addCrash("keep", version, now);
		addCrash("other-version", "0.0.1", now);
		addCrash("expired", version, now - 8 * DAY);
		List<bq> received = new CopyOnWriteArrayList<>();
		HttpServer server = CrashTestSupport.startServer(received);
		try {
			new CrashCleanupThread(CrashModuleManager.instance).run();
			// Polls up to 250 × 20 ms, five seconds, until three requests have arrived and t_sla
			// is empty.
			for (int i = 0; i < 250 && !(received.size() >= 3 && column("SELECT _id FROM t_sla").isEmpty()); i++) {
				Thread.sleep(20);
			}
			CrashTestSupport.drain();
		} finally {
			server.stop(0);
		}
		List<Integer> types = new ArrayList<>();
		List<String> stats = new ArrayList<>();
		bq crashUpload = null;
		for (bq request : received) {
			types.add(request.g);
			// The request of CRASH_UPLOAD_TYPE carries the crash reports; the others carry the
			// stats strings.
			if (request.g == CrashLocalStore.CRASH_UPLOAD_TYPE) {
				crashUpload = request;
			} else {
				stats.addAll((List<String>) new JceReader(request.h).read(List.of(""), 0, true));
			}
		}
		Collections.sort(types);
		assertEquals(List.of(630, 640, 640), types);
		Collections.sort(stats);
		// The new t_sla row is sent as stored, and another entry carries an expired reason.
		assertEquals("{\"id\":\"new\"}", stats.get(1));
		assertTrue(stats.get(0).contains("\"reason\":\"expired\""));
		List<?> reports = (List<?>) new JceReader(crashUpload.h).read(List.of(Map.of("", "")), 0, true);
		assertEquals(1, reports.size());
		// Only the current-version, recent crash is reported.
		assertEquals("keep", ((Map<?, ?>) reports.get(0)).get("id"));
		// Just one t_cr row remains, marked with _up 1.
		assertEquals(List.of("1"), column("SELECT _up FROM t_cr"));
		assertTrue(column("SELECT _id FROM t_sla").isEmpty());
	}

	@Test
	public void heldLockSkipsTheCleanup() {
		// Holding local_crash_lock first makes the run skip its work, so both t_sla rows survive.
		assertTrue(CommonUtil.tryLock(context, "local_crash_lock"));
		new CrashCleanupThread(CrashModuleManager.instance).run();
		assertEquals(List.of("new", "old"), column("SELECT _id FROM t_sla ORDER BY _id"));
		CommonUtil.unlock(context, "local_crash_lock");
	}
}
