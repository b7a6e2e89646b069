/*
 * Assembles ReportManager objects for injection from three providers: a Context, a
 * ReportStatusStore and a ReportSocketClient. create only stores the providers. Each get call
 * pulls one value from every provider and hands them to newInstance, which calls the ReportManager
 * constructor in the same argument order.
 */
package net.fendalix;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportManagerFactory implements Factory<ReportManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ReportStatusStore> statusProvider;
    private final Provider<ReportSocketClient> socketProvider;

    public ReportManagerFactory(Provider<Context> contextProvider,
                                Provider<ReportStatusStore> statusProvider,
                                Provider<ReportSocketClient> socketProvider) {
        this.contextProvider = contextProvider;
        this.statusProvider = statusProvider;
        this.socketProvider = socketProvider;
    }

    /**
     * Providers are queried once each per call, in the order context, status store, socket client,
     * and every call builds a new ReportManager.
     */
    @Override
    public ReportManager get() {
        return newInstance(
                contextProvider.get(),
                statusProvider.get(),
                socketProvider.get());
    }

    public static ReportManagerFactory create(Provider<Context> contextProvider,
                                              Provider<ReportStatusStore> statusProvider,
                                              Provider<ReportSocketClient> socketProvider) {
        return new ReportManagerFactory(contextProvider, statusProvider, socketProvider);
    }

    /**
     * Lets callers build a manager directly from ready objects, without going through providers.
     */
    public static ReportManager newInstance(Context context,
                                  ReportStatusStore statusStore,
                                  ReportSocketClient socketClient) {
        return new ReportManager(context, statusStore, socketClient);
    }
}
