/*
 * Dagger factory for NoOpPurchaseListener, which has no dependencies. The factory is a lazily
 * created single instance behind its holder class, and every get call returns a new listener.
 */
package app.billing5;

import dagger.internal.Factory;

public final class NoOpPurchaseListenerFactory implements Factory<NoOpPurchaseListener> {
    private static abstract class Holder {
        private static final NoOpPurchaseListenerFactory INSTANCE = new NoOpPurchaseListenerFactory();
    }

    public static NoOpPurchaseListenerFactory create() {
        return Holder.INSTANCE;
    }

    public static NoOpPurchaseListener newInstance() {
        return new NoOpPurchaseListener();
    }

    @Override
    public NoOpPurchaseListener get() {
        return newInstance();
    }
}
