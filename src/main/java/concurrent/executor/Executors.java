package concurrent.executor;

import java.util.concurrent.Executor;

/**
 * Just {@link java.util.concurrent.Executor} utility class.
 */
public abstract class Executors {

    /**
     * Returns an Executor that runs each task in the thread that invokes execute.
     * @return an Executor
     */
    public static Executor directExecutor() {
        // Enum singleton: one shared instance, created lazily and thread-safely by the class
        // loader.
        return DirectExecutor.INSTANCE;
    }

    /**
     * Wraps the given executor in a {@link SerializingExecutor}.
     */
    public static Executor serializing(Executor executor) {
        // Each call returns a new wrapper, so callers must reuse it to keep ordering across tasks.
        return new SerializingExecutor(executor);
    }

    private enum DirectExecutor implements Executor {
        INSTANCE;

        @Override
        public void execute(Runnable command) {
            // Runs synchronously on the caller's thread; exceptions from the task propagate to the
            // caller.
            command.run();
        }
    }
}
