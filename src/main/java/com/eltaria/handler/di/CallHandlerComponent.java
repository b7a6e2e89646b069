/*
 * Holds the single dependency-injection graph that serves CallReceiver. It is built once from a
 * CallHandlerDependencies and kept in a static field, so initAndGet must run before get(). The
 * nested component assembles those dependencies from three separate APIs.
 */
package com.eltaria.handler.di;

import com.eltaria.handler.api.CallHandlerAppDependencies;
import com.eltaria.handler.api.CallHandlerDbApi;
import com.eltaria.handler.api.CallHandlerListenersApi;
import com.eltaria.handler.core.data.CallReceiver;

import dagger.Component;

import javax.inject.Singleton;

@CallHandling
@Component(dependencies = {CallHandlerDependencies.class})
public abstract class CallHandlerComponent {

    // volatile so that a thread reading a non-null value also sees the fully built component under
    // double-checked locking.
    private static volatile CallHandlerComponent sCallRecorderComponent;

    // Only the first call builds the component; later calls return it unchanged and ignore their
    // argument.
    public static CallHandlerComponent initAndGet(final CallHandlerDependencies appDependencies) {
        if (sCallRecorderComponent == null) {
            synchronized (CallHandlerComponent.class) {
                if (sCallRecorderComponent == null) {
                    sCallRecorderComponent = DaggerCallHandlerComponent
                        .builder()
                        .callHandlerDependencies(appDependencies)
                        .build();
                }
            }
        }
        return sCallRecorderComponent;
    }

    public static CallHandlerComponent get() {
        if (sCallRecorderComponent == null) {
            // Thrown when get() runs before any initAndGet, rather than returning null.
            throw new RuntimeException("You must call 'initAndGet(..)' method");
        }
        return sCallRecorderComponent;
    }

    // Combines the database, listener and app APIs into the single CallHandlerDependencies
    // interface that the outer component needs.
    @Component(dependencies = {
        CallHandlerDbApi.class,
        CallHandlerListenersApi.class,
        CallHandlerAppDependencies.class
    })
    @Singleton
    public interface CallHandlerDependenciesComponent extends CallHandlerDependencies {
    }

    // Fills CallReceiver's injected members; the generated implementation sets its call handler
    // and storage.
    public abstract void inject(final CallReceiver callReceiver);
}
