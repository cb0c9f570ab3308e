/*
 * Gives each Robolectric test a fresh crash module and a local HTTP endpoint for uploads. reset
 * waits for cleanup threads and drains the background executor. It then nulls every singleton,
 * closes the database, and reinitialises LocalDatabase and CrashAppInfo on the test application;
 * tests build further singletons on top of these. drain serves tests that post background work.
 * startServer points StrategyManager's upload URL at itself, so uploads made by the code under
 * test reach it.
 */
package app.crash;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.bugly.proguard.bq;
import com.tencent.bugly.proguard.br;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Fresh module state per test (Robolectric keeps statics between tests) and a local upload endpoint. */
final class CrashTestSupport {
	static Context reset() throws InterruptedException {
		// The application's start runs one cleanup pass of its own: let it end before the reset.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof CrashCleanupThread) {
				// Waits at most ten seconds per thread; a thread still running after that is left
				// alone and reset carries on.
				thread.join(10_000);
			}
		}
		if (BackgroundExecutor.instance != null) {
			// Work queued by an earlier test could touch the singletons cleared below, so it is
			// run to its end first.
			drain();
		}
		BackgroundExecutor.instance = null;
		CrashModuleManager.instance = null;
		CrashModule.instance = null;
		UploadManager.instance = null;
		CrashRecordStore.instance = null;
		NativeCrashHandler.j = null;
		NativeCrashHandler.l = null;
		StrategyManager.instance = null;
		CrashAppInfo.instance = null;
		if (LocalDatabase.instance != null) {
			// The old database is closed before its reference is dropped, so init below opens a
			// new one.
			LocalDatabase.instance.close();
		}
		LocalDatabase.instance = null;
		Context context = RuntimeEnvironment.getApplication();
		LocalDatabase.init(context);
		CrashAppInfo.init(context);
		return context;
	}

	/** Waits until the background worker has run everything posted so far. */
	static void drain() throws InterruptedException {
		CountDownLatch latch = new CountDownLatch(1);
		BackgroundExecutor.getInstance().post(latch::countDown);
		// If the marker task has not run within ten seconds, the assertion fails the test instead
		// of letting it hang.
		assertTrue(latch.await(10, TimeUnit.SECONDS));
	}

	/**
	 * Serves the upload endpoint on 127.0.0.1: each request body is decoded to its bq and kept in
	 * received, and the answer is an encoded br with result code 0.
	 */
	static HttpServer startServer(List<bq> received) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the upload
		// URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				in.transferTo(body);
			}
			RequestPacket packet = new RequestPacket();
			packet.decode(body.toByteArray());
			// The handler runs on the server's own threads, so callers pass a list that tolerates
			// concurrent adds, such as CopyOnWriteArrayList.
			received.add(packet.readResponse(new bq()));
			br answer = new br();
			answer.b = packet.requestHeader.d;
			byte[] reply = ProtocolCodec.encodeRqdServer(answer);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		StrategyManager.getInstance().uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
		return server;
	}
}
