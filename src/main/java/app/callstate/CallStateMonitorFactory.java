/*
 * Dagger-style factory for CallStateMonitor: create stores five providers, get resolves each one
 * and passes the results to newInstance, and newInstance calls the constructor directly. Each get
 * builds a new monitor; whether its dependencies are shared depends on what the providers return.
 */
package app.callstate;

import android.content.Context;

import app.notify.WhitelistDatabase;

import com.eltaria.handler.core.model.LogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import listeners.CallEventListener;

public final class CallStateMonitorFactory implements Factory {
    private final Provider contextProvider;
    private final Provider storageProvider;
    private final Provider listenerProvider;
    private final Provider ignoreDbProvider;
    private final Provider logHelperProvider;

    /**
     * Argument order is context, ignore list, storage, listener, log helper, matching create and
     * newInstance; the fields are declared in another order but assigned by name.
     */
    public CallStateMonitorFactory(Provider contextProvider, Provider ignoreListProvider, Provider callStorageProvider,
                                    Provider callEventListenerProvider, Provider logHelperProvider) {
        this.contextProvider = contextProvider;
        this.ignoreDbProvider = ignoreListProvider;
        this.storageProvider = callStorageProvider;
        this.listenerProvider = callEventListenerProvider;
        this.logHelperProvider = logHelperProvider;
    }

    public static CallStateMonitorFactory create(Provider provider, Provider provider2, Provider provider3,
                                                Provider provider4, Provider provider5) {
        return new CallStateMonitorFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static CallStateMonitor newInstance(Context context, WhitelistDatabase ignoreList, CallStorage callStorage,
                                               CallEventListener callEventListener, LogHelper logHelper) {
        return new CallStateMonitor(context, ignoreList, callStorage, callEventListener, logHelper);
    }

    @Override
    public CallStateMonitor get() {
        // The providers are raw, so one that returns the wrong type fails here with a
        // ClassCastException.
        return newInstance((Context) contextProvider.get(), (WhitelistDatabase) ignoreDbProvider.get(),
                (CallStorage) storageProvider.get(), (CallEventListener) listenerProvider.get(),
                (LogHelper) logHelperProvider.get());
    }
}
