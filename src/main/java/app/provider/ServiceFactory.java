/*
 * Supplier for the main Service from ServiceModule.createService, passed through
 * NullChecks.checkNotNull on every get(). instance() returns one shared supplier held in a nested
 * class.
 */
package app.provider;

import inject.NullChecks;
import inject.Supplier;

public final class ServiceFactory implements Supplier<Service> {
    public static ServiceFactory instance() {
        return Holder.INSTANCE;
    }

    public static Service provideService() {
        return NullChecks.checkNotNull(ServiceModule.createService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // inject.Supplier
    public Service get() {
        return provideService();
    }

    private static abstract class Holder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }
}
