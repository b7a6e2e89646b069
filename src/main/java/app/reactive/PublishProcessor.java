package app.reactive;

import ah.c_2;

import io.reactivex.rxjava3.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multicasts each item to the current subscribers without buffering. A subscriber that joins late
 * misses earlier items; after termination it receives only the terminal signal.
 */
public final class PublishProcessor extends SubscriberBase {

    /**
     * Constructs a PublishProcessor.
     *
     * @return the new PublishProcessor instance
     */
    public static PublishProcessor create() {
        return new PublishProcessor();
    }

    /** The array of currently subscribed subscribers. */
    final AtomicReference<PublishSubscription[]> subscribers;

    /** The error, write before terminating and read after checking subscribers. */
    Throwable error;

    /** An empty subscriber array marking the terminated state. */
    static final PublishSubscription[] EMPTY = new PublishSubscription[0];

    /** An empty subscriber array to avoid allocating it all the time. */
    static final PublishSubscription[] EMPTY_UNSUBSCRIBED = new PublishSubscription[0];

    /**
     * Constructs a PublishProcessor.
     */
    PublishProcessor() {
        // Starts unsubscribed, not terminated. Both empty arrays have length 0, so every check
        // tells them apart by reference.
        subscribers = new AtomicReference<>(EMPTY_UNSUBSCRIBED);
    }

    /**
     * Atomically adds the given PublishSubscription to the subscribers set.
     * @param ps the PublishSubscription instance, not null
     * @return true if successful, false if the subject has terminated
     */
    boolean addSubscriber(PublishSubscription ps) {
        // Copy-on-write: emitters iterate a snapshot without locking. Every change builds a new
        // array and retries whenever the compare-and-set loses a race.
        for (;;) {
            PublishSubscription[] a = subscribers.get();

            if (a == EMPTY) {
                return false;
            }

            int n = a.length;
            PublishSubscription[] b = new PublishSubscription[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = ps;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    /**
     * Atomically removes the given PublishSubscription instance from the subscribers set.
     * @param ps the PublishSubscription instance to remove, not null
     */
    void removeSubscriber(PublishSubscription ps) {
        for (;;) {
            PublishSubscription[] a = subscribers.get();

            // Neither empty state holds anything to remove.
            if (a == EMPTY || a == EMPTY_UNSUBSCRIBED) {
                return;
            }

            int j = -1;
            int n = a.length;
            for (int i = 0; i < n; i++) {
                if (a[i] == ps) {
                    j = i;
                    break;
                }
            }

            // Not present, for example because it was already removed by an earlier cancel.
            if (j < 0) {
                return;
            }
            PublishSubscription[] b;
            // Removing the last subscriber returns to the shared EMPTY_UNSUBSCRIBED array, never
            // to EMPTY, so removal cannot look like termination.
            if (n == 1) {
                b = EMPTY_UNSUBSCRIBED;
            } else {
                b = new PublishSubscription[n - 1];
                // Example: for n = 3 and j = 1, the first copy takes a[0] and the second moves
                // a[2] to b[1].
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }



    @Override
    public void e(c_2 s) {
        // An upstream that arrives after termination is cancelled. Otherwise it requests
        // Long.MAX_VALUE, because each subscription checks demand itself in emitNext.
        if (subscribers.get() == EMPTY) {
            s.cancel();
            return;
        }
        s.g(Long.MAX_VALUE);
    }

    @Override
    public void d(Object t) {
        te.f_2.c(t, "onNext called with a null value.");
        // Iterates a snapshot, so a subscriber added during this loop does not get this item.
        for (PublishSubscription ps : subscribers.get()) {
            ps.emitNext(t);
        }
    }

    @Override
    public void a(Throwable t) {
        te.f_2.c(t, "onError called with a null Throwable.");
        // An error arriving after termination never reaches subscribers; it goes to xe.a_2.p.
        if (subscribers.get() == EMPTY) {
            xe.a_2.p(t);
            return;
        }
        // Written before the getAndSet(EMPTY). v() reads it only after addSubscriber sees EMPTY,
        // so a late subscriber gets this error instead of completion.
        error = t;

        // getAndSet hands the subscriber array to exactly one terminal call; a racing call gets
        // the empty array.
        for (PublishSubscription ps : subscribers.getAndSet(EMPTY)) {
            ps.emitError(t);
        }
    }

    @Override
    public void b() {
        // A repeated completion is dropped without any signal.
        if (subscribers.get() == EMPTY) {
            return;
        }

        for (PublishSubscription ps : subscribers.getAndSet(EMPTY)) {
            ps.emitComplete();
        }
    }

    @Override
    protected void v(ah.b_2 s) {
        PublishSubscription ps = new PublishSubscription(s, this);
        // onSubscribe comes before the add so the downstream can request or cancel first. If it
        // already cancelled, the add is undone right away.
        s.e(ps);
        if (addSubscriber(ps)) {
            if (ps.isCancelled()) {
                removeSubscriber(ps);
            }
        } else {
            // Already terminated: replay the recorded error, or completion if there was none.
            Throwable ex = error;
            if (ex != null) {
                s.a(ex);
            } else {
                s.b();
            }
        }
    }

    /**
     * Represents a subscription to the PublishProcessor and provides the
     * actual error/completion emission logic.
     */
    static final class PublishSubscription
            extends AtomicLong
            implements c_2 {

        /** The actual subscriber. */
        final ah.b_2 downstream;
        /** The subject state. */
        final PublishProcessor parent;

        /**
         * Constructs a PublishSubscription, wraps the actual subscriber and the state.
         * @param actual the actual subscriber
         * @param parent the parent PublishProcessor
         */
        PublishSubscription(ah.b_2 actual, PublishProcessor parent) {
            // The AtomicLong value is the outstanding request count. Long.MIN_VALUE marks
            // cancellation and is never cleared.
            this.downstream = actual;
            this.parent = parent;
        }

        @Override
        public void g(long n) {
            if (se.b_2.m(n)) {
                te.c_2.b(this, n);
            }
        }

        @Override
        public void cancel() {
            // getAndSet makes cancel idempotent: only the first call removes this subscription
            // from the parent.
            if (getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
                parent.removeSubscriber(this);
            }
        }

        /**
         * Checks if the subscription has been cancelled (i.e., the downstream is not to be touched).
         * @return true if cancelled
         */
        public boolean isCancelled() {
            return get() == Long.MIN_VALUE;
        }

        /**
         * Emits the item if there is an outstanding request, otherwise cancels and signals a
         * {@link MissingBackpressureException} to the downstream.
         * @param item the item to emit
         */
        public void emitNext(Object item) {
            long r = get();
            if (r == Long.MIN_VALUE) {
                return;
            }
            if (r != 0L) {
                downstream.d(item);
                te.c_2.e(this, 1L);
            } else {
                // With no outstanding request, the subscription is cancelled before it is
                // signalled. The downstream gets MissingBackpressureException and no later items.
                cancel();
                downstream.a(MissingBackpressureException.a());
            }

        }

        /**
         * Emits the error to the downstream if the state is not terminated yet.
         * @param throwable the throwable to emit
         */
        public void emitError(Throwable throwable) {
            // A cancelled subscriber is not called; the error goes to xe.a_2.p instead.
            if (get() != Long.MIN_VALUE) {
                downstream.a(throwable);
            } else {
                xe.a_2.p(throwable);
            }
        }

        /**
         * Emits the onComplete if the state is not terminated yet.
         */
        public void emitComplete() {
            // A cancelled subscriber receives no completion.
            if (get() != Long.MIN_VALUE) {
                downstream.b();
            }
        }
    }
}
