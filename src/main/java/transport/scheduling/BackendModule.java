/*
 * Dagger-style binding whose get resolves the config provider, casts it to a_2 and passes it to
 * provideEventStore; that method passes f_2.a(config) with the standard @Provides null message to
 * j6.d_2.c and casts the result to o6.f_2.
 */
package transport.scheduling;

import j6.b_2;

import javax.inject.Provider;

import transport.scheduling.f_2;

import app.provider.a_2;

public final class BackendModule implements b_2 {

    private final Provider config;

    public BackendModule(Provider config) {
        this.config = config;
    }

    public static o6.f_2 provideEventStore(a_2 config) {
        return (o6.f_2) j6.d_2.c(
                f_2.a(config),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BackendModule create(Provider config) {
        return new BackendModule(config);
    }

    @Override
    public o6.f_2 get() {
        return provideEventStore((a_2) config.get());
    }

}
