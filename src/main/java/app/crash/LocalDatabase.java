/*
 * A single shared SQLiteOpenHelper on crash_db, version 1. It is created by init and returned by
 * getInstance afterwards, and onCreate builds the three tables the first time the file is opened.
 * The helpers each take the writable database when called. query turns failures into null, while
 * delete and insert let exceptions through.
 */
package app.crash;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The crash module's SQLite database: t_sla (stored statistics records), t_cr (stored crash reports)
 * and t_lr (upload time records, one per type).
 */
public final class LocalDatabase extends SQLiteOpenHelper {
	public static LocalDatabase instance;

	private LocalDatabase(Context context) {
		super(context, "crash_db", null, 1);
	}

	/**
	 * Synchronized so that concurrent first calls create only one helper; later calls ignore their
	 * context argument.
	 */
	public static synchronized LocalDatabase init(Context context) {
		if (instance == null) {
			instance = new LocalDatabase(CommonUtil.getApplicationContext(context));
		}
		return instance;
	}

	/** Null until init(Context). */
	public static synchronized LocalDatabase getInstance() {
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE t_sla (_id TEXT PRIMARY KEY, _tm INTEGER, _dt TEXT)");
		db.execSQL("CREATE TABLE t_cr (_id INTEGER PRIMARY KEY AUTOINCREMENT, _tm INTEGER, _up INTEGER DEFAULT 0,"
				+ " _me INTEGER DEFAULT 0, _uc INTEGER DEFAULT 0, _dt BLOB)");
		db.execSQL("CREATE TABLE t_lr (_id INTEGER PRIMARY KEY AUTOINCREMENT, _tp INTEGER, _tg TEXT, _vr TEXT,"
				+ " _tm INTEGER, _rs TEXT, _dt BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Rows of table, or null on failure. */
	public Cursor query(String table, String[] columns, String selection, String orderBy, String limit) {
		try {
			// The selection is raw SQL with no bound arguments, and groupBy and having are not
			// used.
			return getWritableDatabase().query(table, columns, selection, null, null, null, orderBy, limit);
		} catch (Throwable e) {
			return null;
		}
	}

	public int delete(String table, String where) {
		return getWritableDatabase().delete(table, where, null);
	}

	public int deleteByType(int type) {
		// The type is bound as an argument, so every t_lr row of that type is removed.
		return getWritableDatabase().delete("t_lr", "_tp = ?", new String[]{String.valueOf(type)});
	}

	public long insert(CrashRecordBean record) {
		ContentValues values = new ContentValues();
		values.put("_tp", record.type);
		values.put("_tg", record.tag);
		values.put("_vr", record.version);
		values.put("_tm", record.timestamp);
		values.put("_rs", record.reason);
		values.put("_dt", record.data);
		// SQLiteDatabase.insert returns -1 on failure, and that value is stored in record.id as
		// well.
		record.id = getWritableDatabase().insert("t_lr", null, values);
		return record.id;
	}
}
