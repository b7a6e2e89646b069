/*
 * Dagger factory for SubProductRepository. Each get call reads a ResponseProvider and a
 * RequestFactory from their providers and builds a new repository, whose constructor starts
 * loading packages right away. The packages provider comes first and the details provider second,
 * in create, newInstance and the constructor alike.
 */
package app.purchase;

import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubProductRepositoryFactory implements Factory<SubProductRepository> {
    private final Provider<RequestFactory> detailsProvider;
    private final Provider<ResponseProvider> packagesProvider;

    public SubProductRepositoryFactory(Provider<ResponseProvider> provider, Provider<RequestFactory> provider2) {
        this.packagesProvider = provider;
        this.detailsProvider = provider2;
    }

    public static SubProductRepositoryFactory create(Provider<ResponseProvider> provider, Provider<RequestFactory> provider2) {
        return new SubProductRepositoryFactory(provider, provider2);
    }

    public static SubProductRepository newInstance(ResponseProvider responseProvider, RequestFactory requestFactory) {
        return new SubProductRepository(responseProvider, requestFactory);
    }

    @Override
    public SubProductRepository get() {
        // Each call builds a new repository and so starts a new packages and details load.
        return newInstance((ResponseProvider) this.packagesProvider.get(), (RequestFactory) this.detailsProvider.get());
    }
}
