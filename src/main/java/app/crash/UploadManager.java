/*
 * Keeps two task queues and a per-type last-upload time. submit and dispatch turn a payload into
 * an UploadTask, then either run it on its own thread and wait, or enqueue it and call flush.
 * flush takes a snapshot of both queues under lock. It starts an upload thread for each immediate
 * task while fewer than two are counted as running, sends the rest to the background executor, and
 * hands every deferred task to that executor as one DrainTask. Timestamps live in memory and in
 * the local database, and isStale compares them to a 30-second window.
 */
package app.crash;

import android.content.Context;

import com.tencent.bugly.proguard.bq;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues upload tasks and runs them on upload threads or the background
 * executor, and keeps the last upload time for each type.
 *
 */
public final class UploadManager {

    public static UploadManager instance;
    public final Context context;

    /**
     * Maps an int type code to the last time stored by setTimestamp.
     */
    public HashMap timestamps = new HashMap();
    public LinkedBlockingQueue<Runnable> immediateQueue = new LinkedBlockingQueue<>();
    public LinkedBlockingQueue<Runnable> deferredQueue = new LinkedBlockingQueue<>();
    public long firstTimeMs, lastTimeMs;
    /**
     * Guards both queues and runningCount.
     */
    public final Object lock = new Object();
    /**
     * Raised by flush for every upload thread it starts; flush stops starting threads once it
     * reaches 2.
     */
    public int runningCount = 0;

    public final LocalDatabase database;

    public UploadManager(Context context) {
        this.context = context;
        database = LocalDatabase.getInstance();
    }

    public static void transferItems(LinkedBlockingQueue<Runnable> source,
                               LinkedBlockingQueue<Runnable> dest,
                               int count) {
        for (int i = 0; i < count; i++) {
            // The item is removed from source only after put succeeds. A failed put leaves it at
            // the head, and the next iteration tries the same item again.
            Runnable item = source.peek();
            if (item == null) break;
            try {
                dest.put(item);
                source.poll();
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    public final synchronized long getTimestamp(int code) {
        // Negative codes and codes never set both read as 0.
        if (code < 0) return 0;
        Long ts = (Long) timestamps.get(code);
        return ts != null ? ts : 0;
    }

    public final synchronized void setTimestamp(int code, long time) {
        if (code < 0) return;
        // Negative codes are ignored. The database record for the type is deleted before the new
        // one is inserted, so at most one record per type comes from here.
        timestamps.put(code, time);
        CrashRecordBean record = new CrashRecordBean();
        record.type = code;
        record.timestamp = time;
        record.tag = "";
        record.reason = "";
        record.data = new byte[0];
        database.deleteByType(code);
        database.insert(record);
        CommonUtil.recordTime(time);
    }
        
    public final void submit(int eventType, bq payload,
                            String crashMsg, String stackTrace,
                            UploadCallback callback, boolean immediate) {
        int requestId = payload.g;
        byte[] encoded = ProtocolCodec.encodeRqdServer(payload);
        try {
            UploadTask task = new UploadTask(context, eventType, requestId, encoded, crashMsg, stackTrace, callback, 0, 0, false);
            // Goes through the asynchronous path, with the immediate flag choosing which queue is
            // used.
            dispatch(task, immediate, false, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void dispatch(UploadTask task, boolean immediate, boolean sync, long timeout) {
        android.os.Process.myPid();
        android.os.Process.myTid();
        // The synchronous path waits up to timeout ms for the thread; 0 makes join wait with no
        // limit. If no thread starts, the task is only queued and is not flushed here.
        if (sync) {
            android.os.Process.myPid();
            android.os.Process.myTid();
            Thread thread = CommonUtil.startThread(task, "BUGLY_SYNC_UPLOAD");
            if (thread == null) {
                enqueue(task, true);
            } else {
                try {
                    thread.join(timeout);
                } catch (Throwable e) {
                    e.getMessage();
                    enqueue(task, true);
                    flush();
                }
            }
        } else {
            // Puts on these unbounded queues do not block; any failure is swallowed.
            enqueue(task, immediate);
            flush();
        }
    }

    public final void enqueue(Runnable task, boolean immediate) {
        try {
            android.os.Process.myPid();
            android.os.Process.myTid();
            synchronized (lock) {
                if (immediate) {
                    immediateQueue.put(task);
                } else {
                    deferredQueue.put(task);
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public final void flush() {
        BackgroundExecutor executor = BackgroundExecutor.getInstance();
        LinkedBlockingQueue<Runnable> pending = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<Runnable> deferred = new LinkedBlockingQueue<>();
        int immediateSize;
        int deferredSize;
        synchronized (lock) {
            android.os.Process.myPid();
            android.os.Process.myTid();
            immediateSize = immediateQueue.size();
            deferredSize = deferredQueue.size();
            // The sizes are captured under lock, so tasks added later wait for the next flush.
            if (immediateSize == 0 && deferredSize == 0) return;
            // Without a running executor, deferred tasks stay queued for a later flush.
            if (executor == null || !executor.isRunning()) deferredSize = 0;
            transferItems(immediateQueue, pending, immediateSize);
            transferItems(deferredQueue, deferred, deferredSize);
        }
        BackgroundExecutor background = BackgroundExecutor.getInstance();
        if (immediateSize > 0) {
            android.os.Process.myPid();
            android.os.Process.myTid();
        }
        for (int i = 0; i < immediateSize; i++) {
            Runnable item = pending.poll();
            if (item == null) break;
            // With two or more upload threads running, hand the task to the background executor
            synchronized (lock) {
                if (runningCount >= 2 && background != null) {
                    background.execute(item);
                    continue;
                }
            }
            if (CommonUtil.startThread(new UploadWrapper(this, item), "BUGLY_ASYNC_UPLOAD") != null) {
                synchronized (lock) {
                    runningCount++;
                }
            } else {
                // If a thread cannot be started, the task goes back to the immediate queue for the
                // next flush.
                enqueue(item, true);
            }
        }
        if (deferredSize > 0) {
            android.os.Process.myPid();
            android.os.Process.myTid();
        }
        background = BackgroundExecutor.getInstance();
        if (background != null) {
            // With deferredSize 0 this DrainTask polls nothing.
            background.execute(new DrainTask(deferredSize, deferred));
        }
    }

    public final boolean isStale(int eventType) {
        // A type never stamped has timestamp 0, so it is stale at once.
        long elapsed = System.currentTimeMillis() - getTimestamp(eventType);
        return elapsed >= 30000;
    }

}
