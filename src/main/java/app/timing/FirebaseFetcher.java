/*
 * Suspending remote-config fetch and activation, driven by Kotlin continuations.
 */
package app.timing;

import kotlin.coroutines.Continuation;

/**
 * Firebase Remote configuration.
 */
public interface FirebaseFetcher {
    Object fetchRemote(long seconds, Continuation $completion);

    Object activate(Continuation $completion);
}
