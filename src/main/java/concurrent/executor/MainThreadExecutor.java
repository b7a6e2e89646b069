/*
 * Executor that posts each task to the main thread's looper. Tasks run later on that thread, in
 * posting order, rather than on the caller.
 */
package concurrent.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {
    INSTANCE;

    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
