/*
 * Dagger-style binding that builds an x_2 from four providers: get casts their results to Context,
 * p6.d_2, o6.f_2 and app.provider.a_2 and passes them in that order to provideTransport. o6.f_2 is
 * the type BackendModule provides.
 */
package transport.scheduling;

import android.content.Context;

import j6.b_2;

import javax.inject.Provider;

import transport.scheduling.h_2;

import o6.x_2;

import app.provider.a_2;

public final class TransportModule implements b_2 {

    private final Provider context;
    private final Provider clock;
    private final Provider eventStore;
    private final Provider config;

    public TransportModule(
            Provider context,
            Provider clock,
            Provider eventStore,
            Provider config) {
        this.context = context;
        this.clock = clock;
        this.eventStore = eventStore;
        this.config = config;
    }

    public static x_2 provideTransport(
            Context context, p6.d_2 clock, o6.f_2 eventStore, a_2 eventConfig) {
        // The four values go to h_2.a in the order received, and the result is passed with the
        // standard @Provides null message to j6.d_2.c and cast to x_2, the type DefaultScheduler
        // takes as jobScheduler.
        return (x_2) j6.d_2.c(
                h_2.a(
                        context,
                        clock,
                        eventStore,
                        eventConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TransportModule create(
            Provider context,
            Provider clock,
            Provider eventStore,
            Provider eventConfig) {
        return new TransportModule(context, clock, eventStore, eventConfig);
    }

    @Override
    public x_2 get() {
        return provideTransport(
                (Context) context.get(),
                (p6.d_2) clock.get(),
                (o6.f_2) eventStore.get(),
                (a_2) config.get());
    }

}
