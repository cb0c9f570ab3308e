/*
 * Keeps lists of records per record type as Java-serialized files in the private "crashrecord"
 * directory. Each file is named by its type number. A "crashrecord" SharedPreferences file holds
 * one flag per type and process, under the key type_processName. Every method is synchronized on
 * the store, and the background check locks the same object, so file reads and writes never
 * overlap. startTime is fixed when the class loads.
 */
package app.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.bugly.proguard.t_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class CrashRecordStore {
	public static final long startTime = System.currentTimeMillis();
	public static CrashRecordStore instance = null;
	public HashMap recordsByType;
	public Context context;
	public String processName;
	public SharedPreferences prefs;

	public CrashRecordStore(Context context) {
		this.context = context;
		recordsByType = new HashMap();
		processName = CrashAppInfo.getInstance().processName;
		prefs = context.getSharedPreferences("crashrecord", Context.MODE_PRIVATE);
	}

	public static synchronized CrashRecordStore getInstance(Context context) {
		CrashRecordStore crashRecordStore;
		synchronized (CrashRecordStore.class) {
			if (instance == null) {
				instance = new CrashRecordStore(context);
			}
			crashRecordStore = instance;
		}
		return crashRecordStore;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends List<?>> void saveRecords(int type, T records) {
		try {
			ObjectOutputStream out = null;
			File file = new File(context.getDir("crashrecord", Context.MODE_PRIVATE), String.valueOf(type));
			try {
				try {
					out = new ObjectOutputStream(new FileOutputStream(file));
					out.writeObject(records);
				} catch (IOException e3) {
					e3.printStackTrace();
					if (out != null) {
						out.close();
					}
					return;
				}
				out.close();
			} catch (Throwable th) {
				if (out != null) {
					out.close();
				}
				throw th;
			}
		} catch (Exception e) {
		}
	}

	// 检查并判断是否清空crash记录sp
	public synchronized boolean checkAndCleanup(final int recordType) {
		// This returns the flag saved by the previous check, or true if none was saved, while the
		// posted task computes the flag for the next call.
		boolean result = true;
		try {
			result = prefs.getBoolean(recordType + "_" + processName, true);
			BackgroundExecutor.getInstance().post(new Runnable() {
				@Override
				public final void run() {
					boolean isPerEmpty = false;
					synchronized (CrashRecordStore.this) {
						try {
							List records = (List) loadRecords(recordType);
							if (records != null) {
								long now = System.currentTimeMillis();
								List available = new ArrayList();
								List expired = new ArrayList();
								for (t_2 bean : ((List<t_2>) records)) {
									// Entries count as available only if b matches this process,
									// ignoring case, and d is positive. Separately, any entry
									// whose c is more than a day old is expired.
									if (bean.b != null && bean.b.equalsIgnoreCase(processName) && bean.d > 0) {
										available.add(bean);
									}
									if (86400000 + bean.c < now) {
										expired.add(bean);
									}
								}
								Collections.sort(available);
								// With fewer than two available entries, only expired ones are
								// dropped. Otherwise, if the last available entry in sort order is
								// older than a day, the whole list is cleared. If neither holds,
								// the list is kept and the saved flag becomes false.
								if (available.size() < 2) {
									records.removeAll(expired);
									saveRecords(recordType, records);
								} else if (available.size() > 0 && 86400000 + ((t_2) available.get(available.size() - 1)).c < now) {
									records.clear();
									saveRecords(recordType, records);
								} else {
									isPerEmpty = true;
								}
							}
						} catch (Exception e) {
						}
					}
					// If no file exists or loading fails, isPerEmpty stays false and true is
					// saved.
					prefs.edit().putBoolean(recordType + "_" + processName, !isPerEmpty).commit();
				}
			});
		} catch (Exception e) {
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T extends List<?>> T loadRecords(int type) {
		try {
			File file = new File(context.getDir("crashrecord", Context.MODE_PRIVATE), String.valueOf(type));
			if (!file.exists()) {
				return null;
			}
			ObjectInputStream objectInputStream = null;
			try {
				objectInputStream = new ObjectInputStream(new FileInputStream(file));
				List list = (List) objectInputStream.readObject();
				if (objectInputStream != null) {
					objectInputStream.close();
				}
				return (T)list;
			} catch (IOException e) {
				if (objectInputStream != null) {
					objectInputStream.close();
				}
			} catch (ClassNotFoundException e2) {
				if (objectInputStream != null) {
					objectInputStream.close();
				}
			} catch (Throwable th) {
				if (objectInputStream != null) {
					objectInputStream.close();
				}
				throw th;
			}

		} catch (Exception e) {
		}
		return null;
	}
}
