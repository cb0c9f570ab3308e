/*
 * Started by CrashModuleManager.start, this thread prunes and resends locally stored crash data
 * while holding the "local_crash_lock" lock. It first deletes t_sla rows older than seven days and
 * hands the remaining rows to CrashDbManager. When the strategy allows, it then prunes crash
 * summaries by age, upload state and retry count, reports the expired ones, and deletes details
 * saved under another app version. Finally it uploads at most 20 remaining details through the
 * manager's local store.
 */
package app.crash;

import android.database.Cursor;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CrashCleanupThread extends Thread {
	public final CrashModuleManager mManager;

	public CrashCleanupThread(CrashModuleManager moduleManager) {
		super();
		mManager = moduleManager;
	}

	@Override
	public final void run() {
		// 删除超过7天的数据库数据
		if (!CommonUtil.tryLock(mManager.appContext, "local_crash_lock")) {
			return;
		}
		String[] columns = {"_id", "_tm", "_dt"};
		Cursor query = LocalDatabase.getInstance().query("t_sla", columns, null, "_tm", "30");
		List crashList = null;
		List list = null;
		if (query != null) {
			if (query.getCount() > 0) {
				list = new ArrayList();
				// A failure while reading rows keeps the records already read, and the cursor is
				// still closed afterwards.
				try {
					while (query.moveToNext()) {
						CrashDbManager.CrashDbRecord dbRecord = new CrashDbManager.CrashDbRecord();
						dbRecord.id = query.getString(query.getColumnIndex("_id"));
						dbRecord.time = query.getLong(query.getColumnIndex("_tm"));
						dbRecord.data = query.getString(query.getColumnIndex("_dt"));
						list.add(dbRecord);
					}
				} catch (Throwable e) {
				}
				query.close();
			} else {
				query.close();
			}
		}
		if (list != null && !list.isEmpty()) {
			Iterator it = list.iterator();
			List expired = new ArrayList();
			while (it.hasNext()) {
				CrashDbManager.CrashDbRecord dbRecord = (CrashDbManager.CrashDbRecord) it.next();
				// 604800000 ms is seven days. With a now of 1,000,000,000 the cutoff is
				// 395,200,000, so a record at 300,000,000 is deleted and removed from list, which
				// then holds only newer records.
				boolean isExpired = dbRecord.time < CommonUtil.getNowMillis() - 604800000;
				if (isExpired) {
					expired.add(dbRecord);
					it.remove();
				}
			}
			CrashDbManager.deleteRecords(expired);
			// run() normally executes on this new thread, which is never the main looper thread,
			// so the direct call is taken; posting only happens if run() is called on the main
			// thread.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				BackgroundExecutor.getInstance().post(new ProcessRecordsTask(list));
			} else {
				CrashDbManager.processRecords(list);
			}
		}
		StrategyBean strategy = StrategyManager.getInstance().getStrategy();
		// Without a strategy whose f is true, crashList stays null and the final upload does
		// nothing.
		if (strategy != null && strategy.f) {
			long currentMillis = System.currentTimeMillis();
			// The seven-day checks use CommonUtil's clock, while the one-day checks use the system
			// clock.
			long nowMillis = CommonUtil.getNowMillis();
			List localSummary = CrashLocalStore.loadSummaries();
			if (localSummary.size() > 0) {
				List toBeDeleted = new ArrayList();
				List expiredSummaries = new ArrayList();
				// Summaries chosen by selectRemovable are deleted and skip the age and state rules
				// below.
				toBeDeleted.addAll(CrashLocalStore.selectRemovable(localSummary));
				localSummary.removeAll(toBeDeleted);
				Iterator summaryIterator = localSummary.iterator();
				while (summaryIterator.hasNext()) {
					CrashSummary summary = (CrashSummary) summaryIterator.next();
					// Anything left in localSummary after this loop is reloaded and uploaded.
					// Summaries older than seven days are reported and deleted. Uploaded ones from
					// the last day are only kept out of the upload. Older uploaded ones that were
					// not sent are deleted. Unuploaded ones with three or more retries that are
					// older than a day are deleted.
					if (summary.time < nowMillis - 604800000) {
						expiredSummaries.add(summary);
						summaryIterator.remove();
						toBeDeleted.add(summary);
					} else if (summary.uploaded) {
						// 86400000 ms is one day. For example, an uploaded summary from 30 hours
						// ago with sent false is deleted.
						if (summary.time >= currentMillis - 86400000) {
							summaryIterator.remove();
						} else if (!summary.sent) {
							summaryIterator.remove();
							toBeDeleted.add(summary);
						}
					} else if (summary.retryCount >= 3 && summary.time < currentMillis - 86400000) {
						summaryIterator.remove();
						toBeDeleted.add(summary);
					}
				}
				// Each detail of an expired summary is reported with the reason "expired", unless
				// its b has no name in typeNames.
				List detailList = CrashLocalStore.loadDetails(expiredSummaries);
				if (detailList != null && !detailList.isEmpty()) {
					ArrayList records = new ArrayList();
					for (Iterator it3 = detailList.iterator(); it3.hasNext();) {
						CrashDetailBean crashDetail = (CrashDetailBean) it3.next();
						String typeName = CrashLocalStore.typeNames.get(crashDetail.b);
						if (!TextUtils.isEmpty(typeName)) {
							records.add(new CrashDbManager.CrashUploadItem(crashDetail.c, typeName, crashDetail.r, false, 0L, "expired", null));
						}
					}
					CrashDbManager.CrashDbHolder.instance.upload(records);
				}
				if (toBeDeleted.size() > 0) {
					CrashLocalStore.deleteSummaries(toBeDeleted);
				}
				List otherVersions = new ArrayList();
				crashList = CrashLocalStore.loadDetails(localSummary);
				if (crashList != null && crashList.size() > 0) {
					String version = CrashAppInfo.getInstance().version;
					Iterator crashIterator = crashList.iterator();
					while (crashIterator.hasNext()) {
						CrashDetailBean crashDetail = (CrashDetailBean) crashIterator.next();
						// Details whose f differs from the current version are removed from the
						// upload list and deleted from t_cr.
						if (!version.equals(crashDetail.f)) {
							crashIterator.remove();
							otherVersions.add(crashDetail);
						}
					}
				}
				if (otherVersions.size() > 0) {
					try {
						if (otherVersions.size() != 0) {
							StringBuilder builder = new StringBuilder();
							for (Iterator it2 = otherVersions.iterator(); it2.hasNext();) {
								CrashDetailBean detailBean = (CrashDetailBean) it2.next();
								// For details with a of 5 and 9, the builder holds " or _id = 5 or
								// _id = 9", and dropping the first four characters gives "_id = 5
								// or _id = 9".
								builder.append(" or _id");
								builder.append(" = ");
								builder.append(detailBean.a);
							}
							String clauses = builder.toString();
							String where = clauses.length() > 0 ? clauses.substring(4) : clauses;
							builder.setLength(0);
							LocalDatabase.getInstance().delete("t_cr", where);
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			}
		}
		if (crashList != null && crashList.size() > 0) {
			List uploadList = crashList;
			// With 25 details, after sorting, indices 24 down to 5 are taken, which are the last
			// 20 in sort order.
			if (((long)crashList.size()) > 20) {
				int size = crashList.size();
				List newest = new ArrayList();
				Collections.sort(crashList);
				for (int i = 0; i < 20; i++) {
					newest.add(crashList.get((size - 1) - i));
				}
				uploadList = newest;
			}
			mManager.localStore.upload(uploadList, 0, false, false, false);
		}
		CommonUtil.unlock(mManager.appContext, "local_crash_lock");
	}
}
