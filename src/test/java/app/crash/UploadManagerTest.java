/*
 * Drives UploadManager's queues, threads and upload timestamps. enqueue takes true for the
 * immediate queue and false for the deferred one, and flush starts the queued items. Immediate
 * items run on the async upload thread and are counted in runningCount, while deferred ones need
 * BackgroundExecutor. transferItems and DrainTask move and run queued items. setTimestamp and
 * isStale track the last upload per type in table t_lr, and submit and dispatch send requests to
 * CrashTestSupport's server or to a failing address.
 */
package app.crash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.proguard.bq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {
	private Context context;
	private UploadManager manager;

	@Before
	public void setUp() throws Exception {
		context = CrashTestSupport.reset();
		manager = new UploadManager(context);
		// The fresh manager is also made the singleton, so code that looks the manager up reaches
		// this one.
		UploadManager.instance = manager;
	}

	@Test
	public void immediateItemRunsOnUploadThreadAndIsCountedOut() throws Exception {
		List<String> threads = new CopyOnWriteArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		manager.enqueue(() -> {
			threads.add(Thread.currentThread().getName());
			done.countDown();
		}, true);
		manager.flush();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals("BUGLY_ASYNC_UPLOAD", threads.get(0));
		// runningCount can drop only after the item's body returns, so it is polled for up to one
		// second: 50 tries, 20 ms apart.
		for (int i = 0; i < 50 && manager.runningCount != 0; i++) {
			Thread.sleep(20);
		}
		assertEquals(0, manager.runningCount);
	}

	@Test
	public void deferredItemDrainsOnExecutorOrWaitsWithoutOne() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		manager.enqueue(done::countDown, false);
		manager.flush();
		assertTrue(done.await(5, TimeUnit.SECONDS));

		// This executor's underlying executor is shut down, so it cannot run the posted item and
		// flush leaves the item in deferredQueue.
		BackgroundExecutor.instance = new BackgroundExecutor();
		BackgroundExecutor.instance.executor.shutdown();
		manager.enqueue(() -> { }, false);
		manager.flush();
		assertEquals(1, manager.deferredQueue.size());
		// Cleared so the next reset does not try to drain an executor that can no longer run its
		// marker task.
		BackgroundExecutor.instance = null;
	}

	@Test
	public void transferAndDrainMoveAtMostCount() {
		LinkedBlockingQueue<Runnable> source = new LinkedBlockingQueue<>();
		LinkedBlockingQueue<Runnable> dest = new LinkedBlockingQueue<>();
		int[] runs = {0};
		for (int i = 0; i < 3; i++) {
			source.add(() -> runs[0]++);
		}
		// Only two of the three items move, leaving one in the source.
		UploadManager.transferItems(source, dest, 2);
		assertEquals(1, source.size());
		assertEquals(2, dest.size());
		// A limit of 5 on a queue of two runs both items and stops when the queue is empty.
		new DrainTask(5, dest).run();
		assertEquals(2, runs[0]);

		source.add(() -> { throw new IllegalStateException("boom"); });
		source.add(() -> runs[0]++);
		// Source now holds the leftover counter, the thrower and one more counter. The first runs
		// (runs becomes 3), the second's exception escapes run, and the last item stays queued.
		assertThrows(IllegalStateException.class, () -> new DrainTask(3, source).run());
		assertEquals(3, runs[0]);
		assertEquals(1, source.size());
	}

	@Test
	public void timestampKeepsOneRecordPerTypeAndEndsStaleness() {
		assertTrue(manager.isStale(5));
		// Setting the same type twice must still leave one row for it, as the query below checks.
		manager.setTimestamp(5, System.currentTimeMillis());
		manager.setTimestamp(5, System.currentTimeMillis());
		assertFalse(manager.isStale(5));
		assertTrue(manager.isStale(6));
		Cursor rows = LocalDatabase.getInstance().query("t_lr", new String[]{"_tp"}, "_tp = 5", null, null);
		assertEquals(1, rows.getCount());
		rows.close();
	}

	@Test
	public void submittedRequestIsPostedAndAnswered() throws Exception {
		List<bq> received = new CopyOnWriteArrayList<>();
		HttpServer server = CrashTestSupport.startServer(received);
		try {
			boolean[] success = {false};
			CountDownLatch done = new CountDownLatch(1);
			manager.submit(630, ProtocolCodec.buildRequest(context, 630, new byte[]{1, 2}), null, null,
					(ok, response) -> {
						success[0] = ok;
						done.countDown();
					}, true);
			assertTrue(done.await(10, TimeUnit.SECONDS));
			assertTrue(success[0]);
			assertEquals(630, received.get(0).g);
			assertArrayEquals(new byte[]{1, 2}, received.get(0).h);
			// A successful upload records the time for type 630, so that type is no longer stale.
			assertFalse(manager.isStale(630));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void syncDispatchWaitsAndReportsFailure() {
		StrategyManager.getInstance().uploadUrl = "http://127.0.0.1:1/upload";
		boolean[] result = {true};
		String[] thread = {null};
		UploadTask task = new UploadTask(context, 630, 630, new byte[]{1}, "msg", "trace", (ok, response) -> {
			result[0] = ok;
			thread[0] = Thread.currentThread().getName();
		}, 1, 0, false);
		// The callback has already run, on the sync upload thread, by the time dispatch returns,
		// so no latch is needed.
		manager.dispatch(task, false, true, 0);
		assertFalse(result[0]);
		assertEquals("BUGLY_SYNC_UPLOAD", thread[0]);
		// A failed upload records no timestamp, so the type stays stale.
		assertTrue(manager.isStale(630));
	}
}
