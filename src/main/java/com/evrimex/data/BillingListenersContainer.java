/*
 * Fans every BillingProcessor callback out to a list of registered handlers, so several handlers
 * can share one billing source. Handlers are called in registration order and null entries are
 * skipped. Billing errors are also logged through IAPCrashlytics before they are forwarded.
 */
package com.evrimex.data;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.evrimex.data.web.IAPCrashlytics;

import java.util.ArrayList;
import java.util.List;

public class BillingListenersContainer implements BillingProcessor.IBillingHandler {

    /**
     * Duplicates are kept, so a handler added twice is called twice, and removeListener drops only
     * the first match.
     */
    private final List<BillingProcessor.IBillingHandler> listeners = new ArrayList<>();

    public void addListener(BillingProcessor.IBillingHandler listener) {
        listeners.add(listener);
    }

    public void removeListener(BillingProcessor.IBillingHandler listener) {
        listeners.remove(listener);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        for (BillingProcessor.IBillingHandler handler : listeners) {
            if (handler == null) continue;
            handler.onProductPurchased(productId, details);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        for (BillingProcessor.IBillingHandler handler : listeners) {
            if (handler == null) continue;
            handler.onPurchaseHistoryRestored();
        }
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        IAPCrashlytics.fullLogException(error, errorCode);
        // Iterates over a copy, so a handler may add or remove listeners inside its error callback
        // without disturbing this loop.
        for (BillingProcessor.IBillingHandler handler : new ArrayList<>(listeners)) {
            if (handler == null) continue;
            handler.onBillingError(errorCode, error);
        }
    }

    @Override
    public void onBillingInitialized() {
        for (BillingProcessor.IBillingHandler handler : listeners) {
            if (handler == null) continue;
            handler.onBillingInitialized();
        }
    }
}
