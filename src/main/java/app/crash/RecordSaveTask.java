/*
 * Updates this process's entry in the stored type-1004 records. It keeps one in-memory entry per
 * process in recordsByType and gives it count as d. It then rewrites the file with that entry
 * updated or appended.
 */
package app.crash;

import android.text.TextUtils;

import com.tencent.bugly.proguard.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RecordSaveTask implements Runnable {
	public final int count;
	public final CrashRecordStore store;

	public RecordSaveTask(CrashRecordStore store, int count) {
		this.store = store;
		this.count = count;
	}

	@Override
	public final void run() {
		boolean isExists = false;
		try {
			if (TextUtils.isEmpty(store.processName)) {
				return;
			}
			List list = store.loadRecords(1004);
			if (list == null) {
				list = new ArrayList();
			}
			if (store.recordsByType.get(1004) == null) {
				store.recordsByType.put(1004, new HashMap());
			}
			t_2 bean = (t_2) ((Map) store.recordsByType.get(1004)).get(store.processName);
			if (bean == null) {
				bean = new t_2();
				bean.a = 1004;
				bean.g = CrashRecordStore.startTime;
				bean.b = store.processName;
				bean.f = CrashAppInfo.getInstance().version;
				bean.e = CrashAppInfo.getInstance().packageName;
				bean.c = System.currentTimeMillis();
				bean.d = count;
				((Map) store.recordsByType.get(1004)).put(store.processName, bean);
			} else {
				bean.d = count;
			}
			List removed = new ArrayList();
			Iterator it = list.iterator();
			while (it.hasNext()) {
				t_2 stored = (t_2) it.next();
				// Matching is by g and by b, ignoring case, so each run of the process keeps its
				// own entry.
				boolean isSame = stored.g == bean.g && stored.b != null && stored.b.equalsIgnoreCase(bean.b);
				if (isSame) {
					stored.d = bean.d;
					isExists = true;
				}
				boolean isDiff = true;
				// A stored entry is kept only if its e and f are null or equal to the current
				// ones, and its d is positive. For example, an entry with d of 0 is dropped even
				// when everything else matches.
				if ((stored.e == null || stored.e.equalsIgnoreCase(bean.e)) && ((stored.f == null || stored.f.equalsIgnoreCase(bean.f)) && stored.d > 0)) {
					isDiff = false;
				}
				if (isDiff) {
					removed.add(stored);
				}
			}
			list.removeAll(removed);
			if (!isExists) {
				list.add(bean);
			}
			store.saveRecords(1004, list);
		} catch (Exception e) {
		}
	}
}
