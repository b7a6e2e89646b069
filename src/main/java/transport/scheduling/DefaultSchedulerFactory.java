/*
 * Dagger-style factory that builds a new DefaultScheduler on each get from five raw providers,
 * casting each result to the matching constructor parameter type in order.
 */
package transport.scheduling;

import i6.e_2;

import j6.b_2;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import o6.x_2;

import p6.d_2;

import q6.a_2;

public final class DefaultSchedulerFactory implements b_2 {
    private final Provider executorProvider;
    private final Provider registryProvider;
    private final Provider storeProvider;
    private final Provider eventStoreProvider;
    private final Provider configProvider;

    /**
     * Field names differ from what they feed: storeProvider is cast to x_2 and passed as
     * jobScheduler, eventStoreProvider to p6.d_2 as eventStore, and configProvider to q6.a_2 as
     * eventExecutor.
     */
    public DefaultSchedulerFactory(Provider executorProvider, Provider registryProvider, Provider storeProvider,
                                     Provider eventStoreProvider, Provider configProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.storeProvider = storeProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.configProvider = configProvider;
    }

    public static DefaultSchedulerFactory create(Provider provider, Provider provider2, Provider provider3,
                                                 Provider provider4, Provider provider5) {
        return new DefaultSchedulerFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DefaultScheduler newInstance(Executor executor, e_2 backendRegistry,
                                               x_2 jobScheduler, d_2 eventStore, a_2 eventExecutor) {
        return new DefaultScheduler(executor, backendRegistry, jobScheduler, eventStore, eventExecutor);
    }

    @Override
    public DefaultScheduler get() {
        // The argument order here must match DefaultScheduler's constructor, which puts
        // jobScheduler third, before eventStore and eventExecutor; a provider of the wrong type
        // throws ClassCastException.
        return newInstance((Executor) executorProvider.get(), (e_2) registryProvider.get(),
                (x_2) storeProvider.get(), (d_2) eventStoreProvider.get(), (a_2) configProvider.get());
    }
}
