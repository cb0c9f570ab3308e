/*
 * Process-wide executors shared through one eagerly built instance. diskIO keeps database work off
 * the main thread, one task at a time, and mainThread hands work back to the UI.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: diskIO runs database and file work on one background thread, mainThread
 * posts to the main looper.
 */
public final class AppExecutors {
    private static final AppExecutors instance = new AppExecutors();

    /**
     * A single thread runs tasks in the order they were submitted.
     */
    public final Executor diskIO = Executors.newSingleThreadExecutor();

    public final Executor mainThread = new MainThreadExecutor();

    public static AppExecutors getInstance() {
        return instance;
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post queues the command even when called on the main thread; it never runs inline.
            mainThreadHandler.post(command);
        }
    }
}
