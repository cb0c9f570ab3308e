/*
 * run makes up to retries + 1 calls to post. Each call opens a fresh HTTP POST to the URL read
 * from StrategyManager, sends the payload as octet-stream, reads the body and decodes it with
 * ProtocolCodec.decodeResponse. Every failure inside post is an exception, so the loop stops early
 * only on a decoded response. The outcome then goes to UploadManager's timestamp and to the
 * callback, in that order.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.proguard.br;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts one encoded packet to the upload endpoint (StrategyManager.uploadUrl) and tells its callback the
 * outcome. Success needs HTTP 200 and a response packet whose br.a is 0. Failed posts are tried again
 * retries times, retryDelayMs apart. A success records the type's upload time unless skipTimestamp.
 */
public final class UploadTask implements Runnable {
	public final Context context;
	public final int eventType;
	public final int requestId;
	public final byte[] payload;
	public final String crashMsg;
	public final String stackTrace;
	public final UploadCallback callback;
	public final int retries;
	public final int retryDelayMs;
	public final boolean skipTimestamp;

	public UploadTask(Context context, int eventType, int requestId, byte[] payload, String crashMsg, String stackTrace,
					  UploadCallback callback, int retries, int retryDelayMs, boolean skipTimestamp) {
		this.context = context;
		this.eventType = eventType;
		this.requestId = requestId;
		this.payload = payload;
		this.crashMsg = crashMsg;
		this.stackTrace = stackTrace;
		this.callback = callback;
		this.retries = retries;
		this.retryDelayMs = retryDelayMs;
		this.skipTimestamp = skipTimestamp;
	}

	@Override
	public void run() {
		br response = null;
		// A null payload means no attempt at all. With retries 2 there are at most three posts,
		// and any decoded response, whatever its code, ends the loop.
		for (int attempt = 0; payload != null && response == null && attempt <= retries; attempt++) {
			try {
				if (attempt > 0) {
					// The sleep comes before a retry, never before the first post. An interrupt
					// lands in the catch and counts as a failed attempt.
					Thread.sleep(retryDelayMs);
				}
				response = post();
			} catch (Throwable e) {
				Log.w("CrashUpload", "upload of type " + requestId + " failed: " + crashMsg + "\n" + stackTrace, e);
			}
		}
		// A response with a nonzero a counts as failure, but it is still passed to the callback.
		boolean success = response != null && response.a == 0;
		UploadManager manager = UploadManager.instance;
		// The upload time is not recorded when no UploadManager instance exists.
		if (success && !skipTimestamp && manager != null) {
			manager.setTimestamp(eventType, System.currentTimeMillis());
		}
		if (callback != null) {
			callback.onResult(success, response);
		}
	}

	private br post() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(StrategyManager.getInstance().uploadUrl).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Thirty seconds each for connecting and for reading, so one attempt can take about a
			// minute before it times out.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(payload);
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IllegalStateException("HTTP " + connection.getResponseCode());
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] chunk = new byte[4096];
				// Loops until the end of the stream, where read returns -1.
				for (int n; (n = in.read(chunk)) > 0; ) {
					body.write(chunk, 0, n);
				}
			}
			br response = ProtocolCodec.decodeResponse(body.toByteArray());
			if (response == null) {
				throw new IllegalStateException("undecodable response");
			}
			return response;
		} finally {
			connection.disconnect();
		}
	}
}
