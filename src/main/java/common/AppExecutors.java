package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: diskIO runs database and file work on one background thread, mainThread
 * posts to the main looper. executor is the same background thread, under the name the book info
 * code uses.
 */
public final class AppExecutors {
    public static final Object LOCK = new Object();

    public static final AppExecutors instance = new AppExecutors();

    public final Executor diskIO = Executors.newSingleThreadExecutor();

    public final Executor mainThread = new MainThreadExecutor();

    public final Executor executor = diskIO;

    public static AppExecutors getInstance() {
        return instance;
    }

    public static final class Holder {
        public static AppExecutors getInstance() {
            return instance;
        }
    }

    private static final class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mainThreadHandler.post(command);
        }
    }
}
