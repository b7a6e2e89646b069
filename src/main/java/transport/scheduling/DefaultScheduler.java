/*
 * schedule only submits scheduleEvent to the executor and returns. On the executor, the backend
 * for context.b() is fetched from the registry, the event is passed through backend.a, and
 * persistAndSchedule is submitted through eventExecutor.d before callback.a(null) is called. Any
 * exception on that path is logged and passed to callback.a instead.
 */
package transport.scheduling;

import f6.h_2;

import h6.i_2;
import h6.p_2;
import h6.u_2;

import i6.e_2;
import i6.m_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import o6.x_2;

import p6.d_2;

import q6.a_2;

public class DefaultScheduler implements Scheduler {
    private static final Logger LOGGER = Logger.getLogger(u_2.class.getName());

    private final e_2 backendRegistry;
    private final d_2 eventStore;
    private final a_2 eventExecutor;
    private final Executor executor;
    private final x_2 jobScheduler;

    public DefaultScheduler(Executor executor, e_2 backendRegistry, x_2 jobScheduler,
                        d_2 eventStore, a_2 eventExecutor) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.eventExecutor = eventExecutor;
    }

    private Object persistAndSchedule(p_2 context, i_2 event) {
        eventStore.j0(context, event);
        jobScheduler.b(context, 1);
        // The null return gives the lambda in scheduleEvent a value to return; the store write
        // comes before the job call.
        return null;
    }

    private void scheduleEvent(p_2 context, h_2 callback, i_2 event) {
        try {
            m_2 backend = backendRegistry.get(context.b());
            // A missing backend sends an IllegalArgumentException to the callback and stops before
            // anything is persisted.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", context.b());
                LOGGER.warning(message);
                callback.a(new IllegalArgumentException(message));
                return;
            }
            i_2 processedEvent = backend.a(event);
            eventExecutor.d(() -> persistAndSchedule(context, processedEvent));
            callback.a(null);
        } catch (Exception e) {
            LOGGER.warning("Error scheduling event " + e.getMessage());
            callback.a(e);
        }
    }

    @Override
    public void schedule(p_2 context, i_2 event, h_2 callback) {
        executor.execute(() -> scheduleEvent(context, callback, event));
    }
}
