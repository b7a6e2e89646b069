/*
 * Supplier that hands out the secondary Service built by ServiceModule.createSecondaryService and
 * passed through NullChecks.checkNotNull. instance() returns one shared supplier, created when the
 * nested holder is first loaded.
 */
package app.provider;

import inject.NullChecks;
import inject.Supplier;

public final class SecondaryServiceFactory implements Supplier<Service> {
    public static SecondaryServiceFactory instance() {
        return Holder.INSTANCE;
    }

    public static Service provideSecondaryService() {
        return NullChecks.checkNotNull(ServiceModule.createSecondaryService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override // inject.Supplier
    public Service get() {
        return provideSecondaryService();
    }

    private static abstract class Holder {
        private static final SecondaryServiceFactory INSTANCE = new SecondaryServiceFactory();
    }
}
