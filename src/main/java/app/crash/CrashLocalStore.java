/*
 * Reading goes through loadSummaries, then selectRemovable or loadDetails. upload turns detail
 * beans into string maps, encodes them as one request and lets the callback update the same rows
 * by id. Rows are addressed by _id throughout: loadDetails copies it into each bean's a so that
 * upload can find the row again. The static methods use the shared LocalDatabase directly; only
 * upload needs the instance's context and UploadManager.
 */
package app.crash;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.proguard.bq;
import com.tencent.bugly.proguard.br;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash reports kept in t_cr (summary columns and the serialized CrashDetailBean in _dt), and their upload.
 */
public final class CrashLocalStore {
	/** Request type of a crash report upload. */
	public static final int CRASH_UPLOAD_TYPE = 630;
	/** Most summaries kept; older ones beyond this are removable. */
	private static final int MAX_STORED = 100;
	/** Number of crash uploads started by this process. */
	public static int sequence;
	/**
	 * Looked up with the bean's b. A value of 2, or any other unlisted value, gives null, so that
	 * report has no "type" key.
	 */
	public static final Map<Integer, String> typeNames = new HashMap<>();

	static {
		typeNames.put(0, "java");
		typeNames.put(1, "native");
		typeNames.put(3, "anr");
	}

	public final Context context;
	public final UploadManager uploadManager;
	public final StrategyManager strategyManager;

	public CrashLocalStore(Context context, UploadManager uploadManager, StrategyManager strategyManager) {
		this.context = context;
		this.uploadManager = uploadManager;
		this.strategyManager = strategyManager;
	}

	private static SQLiteDatabase db() {
		return LocalDatabase.getInstance().getWritableDatabase();
	}

	/** All t_cr summaries, empty when there are none or the table cannot be read. */
	public static List<CrashSummary> loadSummaries() {
		List<CrashSummary> summaries = new ArrayList<>();
		// Ordered by _tm ascending, oldest first, which selectRemovable relies on.
		try (Cursor cursor = db().query("t_cr", new String[]{"_id", "_tm", "_up", "_me", "_uc"}, null, null, null, null, "_tm")) {
			while (cursor.moveToNext()) {
				CrashSummary summary = new CrashSummary();
				summary.id = cursor.getLong(0);
				summary.time = cursor.getLong(1);
				// Flags are stored as integers, and only 1 counts as true.
				summary.uploaded = cursor.getInt(2) == 1;
				summary.sent = cursor.getInt(3) == 1;
				summary.retryCount = cursor.getInt(4);
				summaries.add(summary);
			}
		} catch (Throwable e) {
			// A read error returns the summaries read so far.
			e.printStackTrace();
		}
		return summaries;
	}

	/** Summaries beyond the newest MAX_STORED (the list is ordered oldest first). */
	public static Collection<CrashSummary> selectRemovable(List<CrashSummary> summaries) {
		// Example: 105 summaries give the oldest 5, while 40 give max(0, -60) = 0, an empty list.
		// The copy stays valid after the source list changes.
		return new ArrayList<>(summaries.subList(0, Math.max(0, summaries.size() - MAX_STORED)));
	}

	private static String[] idArgs(List<CrashSummary> summaries, StringBuilder where) {
		String[] args = new String[summaries.size()];
		for (int i = 0; i < args.length; i++) {
			where.append(i == 0 ? "_id IN (?" : ",?");
			args[i] = String.valueOf(summaries.get(i).id);
		}
		where.append(")");
		return args;
	}

	/** The stored details of summaries, each with a = its row id; null when there are none. */
	public static List<CrashDetailBean> loadDetails(List<CrashSummary> summaries) {
		if (summaries == null || summaries.isEmpty()) {
			return null;
		}
		List<CrashDetailBean> details = new ArrayList<>();
		StringBuilder where = new StringBuilder();
		String[] args = idArgs(summaries, where);
		try (Cursor cursor = db().query("t_cr", new String[]{"_id", "_dt"}, where.toString(), args, null, null, null)) {
			while (cursor.moveToNext()) {
				// A row that fails to deserialize ends the loop, but the beans read before it are
				// still returned.
				try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(1)))) {
					CrashDetailBean detail = (CrashDetailBean) in.readObject();
					// The row id goes into a, so that upload and its callback can find this row.
					detail.a = cursor.getLong(0);
					details.add(detail);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Returns null, not an empty list, when nothing was read.
		return details.isEmpty() ? null : details;
	}

	public static void deleteSummaries(List<CrashSummary> summaries) {
		StringBuilder where = new StringBuilder();
		String[] args = idArgs(summaries, where);
		db().delete("t_cr", where.toString(), args);
	}

	/**
	 * Sends details as one crash upload; afterwards each row is deleted (deleteAfter) or marked
	 * uploaded, and on failure its retry count goes up. sync waits up to timeout ms for the upload.
	 */
	public void upload(List<CrashDetailBean> details, long timeout, boolean sync, boolean immediate, boolean deleteAfter) {
		List<Map<String, String>> reports = new ArrayList<>();
		final String[] ids = new String[details.size()];
		for (int i = 0; i < ids.length; i++) {
			CrashDetailBean detail = details.get(i);
			// a holds the t_cr _id that loadDetails set.
			ids[i] = String.valueOf(detail.a);
			Map<String, String> report = new HashMap<>();
			String[] fields = {"id", detail.c, "type", typeNames.get(detail.b), "time", String.valueOf(detail.r),
					"version", detail.f, "process", detail.e, "thread", detail.n, "name", detail.A,
					"message", detail.B, "stack", detail.p};
			// Entries are read in pairs, key then value; a key whose value is null is left out of
			// the report.
			for (int f = 0; f < fields.length; f += 2) {
				if (fields[f + 1] != null) {
					report.put(fields[f], fields[f + 1]);
				}
			}
			reports.add(report);
		}
		JceBuffer out = new JceBuffer();
		// The reports are written as one list at tag 0.
		out.writeObject(reports, 0);
		bq request = ProtocolCodec.buildRequest(context, CRASH_UPLOAD_TYPE, ByteCodec.toByteArray(out.buffer));
		// Without a request or an UploadManager, nothing is sent and the rows keep their state.
		if (request == null || uploadManager == null) {
			return;
		}
		// Counted only once a request exists, just before it is handed over.
		sequence++;
		UploadCallback callback = new UploadCallback() {
			@Override
			public void onResult(boolean success, br response) {
				// Rebuilds the same placeholder list, one ? per id, for whichever query the
				// outcome needs.
				String where = "_id IN (" + android.text.TextUtils.join(",", java.util.Collections.nCopies(ids.length, "?")) + ")";
				if (success && deleteAfter) {
					db().delete("t_cr", where, ids);
				} else if (success) {
					ContentValues values = new ContentValues();
					values.put("_up", 1);
					db().update("t_cr", values, where, ids);
				} else {
					// _uc rises by one on each failed attempt; loadSummaries reads it back as
					// retryCount.
					db().execSQL("UPDATE t_cr SET _uc = _uc + 1 WHERE " + where, ids);
				}
			}
		};
		if (sync) {
			// The sync path wraps the request in an UploadTask whose body comes from
			// encodeRqdServer and dispatches it with the timeout. The other path hands the request
			// to submit with no timeout.
			uploadManager.dispatch(new UploadTask(context, CRASH_UPLOAD_TYPE, request.g, ProtocolCodec.encodeRqdServer(request),
					null, null, callback, 0, 0, false), immediate, true, timeout);
		} else {
			uploadManager.submit(CRASH_UPLOAD_TYPE, request, null, null, callback, immediate);
		}
	}
}
