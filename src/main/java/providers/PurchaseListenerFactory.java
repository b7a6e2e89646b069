package providers;

import dagger.internal.Factory;

public final class PurchaseListenerFactory implements Factory<app.services.PurchaseListener> {
    private static final PurchaseListenerFactory INSTANCE = new PurchaseListenerFactory();

    @Override
    public app.services.PurchaseListener get() {
        return newInstance();
    }

    public static PurchaseListenerFactory create() {
        return INSTANCE;
    }

    public static app.services.PurchaseListener newInstance() {
        return new AppPurchaseListener();
    }
}
