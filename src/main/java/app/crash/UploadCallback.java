/*
 * UploadTask.run calls onResult exactly once, after all attempts, on the thread running that task.
 */
package app.crash;

import com.tencent.bugly.proguard.br;

/**
 * Told the outcome of one upload; response is the decoded answer, null when there was none.
 */
public interface UploadCallback {
	void onResult(boolean success, br response);
}
