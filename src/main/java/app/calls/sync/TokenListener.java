/*
 * Callback contract signalled once a token has been cleared.
 */
package app.calls.sync;

public interface TokenListener {

    void onTokenCleared();
}
