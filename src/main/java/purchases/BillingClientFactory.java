package purchases;

import app.metadata.MetadataRepository;

import dagger.internal.Factory;

import iap.LocalCache;

import javax.inject.Provider;

/**
 * Provides the metadata repository the purchase flow records each purchase's screen metadata in,
 * kept in the billing storage.
 */
public final class BillingClientFactory implements Factory<MetadataRepository> {
    private final Provider<LocalCache> storageProvider;

    public BillingClientFactory(Provider<LocalCache> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public MetadataRepository get() {
        return newInstance(storageProvider.get());
    }

    public static BillingClientFactory create(Provider<LocalCache> storageProvider) {
        return new BillingClientFactory(storageProvider);
    }

    public static MetadataRepository newInstance(LocalCache storage) {
        return new StoredMetadata(storage);
    }

    /**
     * Metadata of each purchase, kept in the billing storage under the product id.
     */
    private static final class StoredMetadata implements MetadataRepository {
        private final LocalCache storage;

        StoredMetadata(LocalCache storage) {
            this.storage = storage;
        }

        @Override
        public void saveMetadata(String productId, String metadata) {
            storage.setMetadata(productId, metadata);
        }

        @Override
        public String getMetadata(String productId) {
            return storage.getMetadata(productId);
        }
    }
}
