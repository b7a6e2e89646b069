package app.callback;

/**
 * Hands a {@link ValueHolder} to a callback.
 */
public interface ValueRequest {

    /**
     * Receives the holder once the request can supply it.
     */
    interface ValueCallback {
        void onValue(ValueHolder v);
    }

    void request(ValueCallback cb);
}
