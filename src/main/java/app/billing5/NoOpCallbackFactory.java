/*
 * Dagger factory for NoOpCallback. One factory instance sits in a lazily loaded holder, and each
 * get returns a new no-op object.
 */
package app.billing5;

import dagger.internal.Factory;

public final class NoOpCallbackFactory implements Factory<NoOpCallback> {
    private static abstract class Holder {
        private static final NoOpCallbackFactory INSTANCE = new NoOpCallbackFactory();
    }

    public static NoOpCallbackFactory create() {
        return Holder.INSTANCE;
    }

    public static NoOpCallback newInstance() {
        return new NoOpCallback();
    }

    @Override
    public NoOpCallback get() {
        return newInstance();
    }
}
