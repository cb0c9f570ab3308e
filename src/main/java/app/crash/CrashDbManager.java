/*
 * Each outcome item becomes a JSON row in t_sla keyed by its id. All rows stored in one call then
 * go up together, as a list of JSON strings in a single request. Rows leave the table only on a
 * successful upload response, so anything not sent stays for a later processRecords call.
 */
package app.crash;

import android.content.ContentValues;

import com.tencent.bugly.proguard.bq;
import com.tencent.bugly.proguard.br;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Statistics records (one per crash event outcome) kept in t_sla until they are uploaded.
 */
public final class CrashDbManager {
	/** Request type of a statistics upload. */
	public static final int STAT_UPLOAD_TYPE = 640;

	public static final class CrashDbHolder {
		/**
		 * Created on first access to CrashDbHolder, because the JVM initialises a nested class
		 * only when it is first used.
		 */
		public static final CrashDbManager instance = new CrashDbManager();
	}

	/** One t_sla row: id, time and the record as JSON. */
	public static final class CrashDbRecord {
		public String id;
		public long time;
		public String data;
	}

	/** One event outcome to be recorded. */
	public static final class CrashUploadItem {
		public final String id;
		public final String typeName;
		public final long time;
		public final boolean success;
		public final long cost;
		public final String reason;
		public final String extra;

		public CrashUploadItem(String id, String typeName, long time, boolean success, long cost, String reason, String extra) {
			this.id = id;
			this.typeName = typeName;
			this.time = time;
			this.success = success;
			this.cost = cost;
			this.reason = reason;
			this.extra = extra;
		}
	}

	public static void deleteRecords(List<CrashDbRecord> records) {
		for (CrashDbRecord record : records) {
			// One delete per row by _id; an id that is no longer in the table deletes nothing.
			LocalDatabase.getInstance().getWritableDatabase().delete("t_sla", "_id = ?", new String[]{record.id});
		}
	}

	/** Uploads records; they are deleted once the upload succeeds and kept for a later pass otherwise. */
	public static void processRecords(final List<CrashDbRecord> records) {
		UploadManager uploadManager = UploadManager.instance;
		// With nothing to send or no UploadManager yet, nothing happens and the rows remain in the
		// table.
		if (records == null || records.isEmpty() || uploadManager == null) {
			return;
		}
		List<String> rows = new ArrayList<>();
		for (CrashDbRecord record : records) {
			rows.add(record.data);
		}
		JceBuffer out = new JceBuffer();
		// The JSON strings are written as one list at tag 0.
		out.writeObject(rows, 0);
		bq request = ProtocolCodec.buildRequest(uploadManager.context, STAT_UPLOAD_TYPE, ByteCodec.toByteArray(out.buffer));
		// If no request can be built, the rows stay in place.
		if (request == null) {
			return;
		}
		uploadManager.submit(STAT_UPLOAD_TYPE, request, null, null, new UploadCallback() {
			@Override
			public void onResult(boolean success, br response) {
				if (success) {
					deleteRecords(records);
				}
			}
		}, false);
	}

	/** Stores items in t_sla and uploads them. */
	public void upload(List<CrashUploadItem> items) {
		List<CrashDbRecord> records = new ArrayList<>();
		for (CrashUploadItem item : items) {
			CrashDbRecord record = new CrashDbRecord();
			record.id = item.id;
			record.time = item.time;
			try {
				// A null reason or extra is left out, because JSONObject.put removes the key for a
				// null value.
				record.data = new JSONObject().put("id", item.id).put("type", item.typeName).put("time", item.time)
						.put("success", item.success).put("cost", item.cost).put("reason", item.reason)
						.put("extra", item.extra).toString();
			} catch (org.json.JSONException e) {
				// An item whose JSON fails is neither stored nor uploaded; the other items go on.
				continue;
			}
			ContentValues values = new ContentValues();
			values.put("_id", record.id);
			values.put("_tm", record.time);
			values.put("_dt", record.data);
			// replace inserts the row, or overwrites the row it conflicts with on a key.
			LocalDatabase.getInstance().getWritableDatabase().replace("t_sla", null, values);
			records.add(record);
		}
		// Only the rows stored by this call are uploaded.
		processRecords(records);
	}
}
