/*
 * Dagger factory that builds a new BillingStorageImpl around a provided PreferenceStorage on each
 * get() call.
 */
package app.billing4;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataStoreFactory implements Factory {
  private final Provider provider;

  public MetadataStoreFactory(Provider provider) {
    this.provider = provider;
  }

  public static MetadataStoreFactory create(Provider provider) {
    return new MetadataStoreFactory(provider);
  }

  public static BillingStorageImpl newInstance(PreferenceStorage preferenceStorage) {
    return new BillingStorageImpl(preferenceStorage);
  }

  @Override
  public BillingStorageImpl get() {
    // The raw provider returns Object, so this cast throws ClassCastException if it supplies any
    // other type.
    return newInstance((PreferenceStorage) this.provider.get());
  }
}
