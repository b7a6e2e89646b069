package app.drive;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Result of one Drive call run on the helper's executor. Each callback is called once, also
 * when it is set after the call has already finished.
 */
public final class DriveResult<T> {

    public interface Consumer<T> {
        void onResult(T value);
    }

    private boolean done;
    private T result;
    private Exception error;
    private Consumer<T> success;
    private Consumer<Exception> failure;

    static <T> DriveResult<T> call(Executor executor, Callable<T> callable) {
        final DriveResult<T> driveResult = new DriveResult<>();
        executor.execute(() -> {
            try {
                driveResult.complete(callable.call(), null);
            } catch (Exception e) {
                driveResult.complete(null, e);
            }
        });
        return driveResult;
    }

    public DriveResult<T> onSuccess(Consumer<T> consumer) {
        boolean now;
        synchronized (this) {
            success = consumer;
            now = done && error == null;
        }
        if (now) consumer.onResult(result);
        return this;
    }

    public DriveResult<T> onFailure(Consumer<Exception> consumer) {
        boolean now;
        synchronized (this) {
            failure = consumer;
            now = done && error != null;
        }
        if (now) consumer.onResult(error);
        return this;
    }

    private void complete(T value, Exception e) {
        Consumer<T> s;
        Consumer<Exception> f;
        synchronized (this) {
            result = value;
            error = e;
            done = true;
            s = success;
            f = failure;
        }
        if (e == null && s != null) s.onResult(value);
        else if (e != null && f != null) f.onResult(e);
    }
}
