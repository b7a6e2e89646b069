package app.callback;

/**
 * Supplies a value when asked for it.
 */
public interface ValueHolder {

    /**
     * Returns the held value; its type is left to the caller.
     */
    Object get();
}
