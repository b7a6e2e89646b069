/*
 * Dagger factory for ContactsCacheStore: get takes Preferences from its provider on each call and
 * returns a new store, while newInstance builds one directly from given Preferences.
 */
package app.callerid;

import app.records.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsCacheStoreFactory implements Factory<ContactsCacheStore> {
  private final Provider storageProvider;

  public ContactsCacheStoreFactory(Provider storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ContactsCacheStoreFactory create(Provider storageProvider) {
    return new ContactsCacheStoreFactory(storageProvider);
  }

  public static ContactsCacheStore newInstance(Preferences storage) {
    return new ContactsCacheStore(storage);
  }

  public ContactsCacheStore get() {
    return newInstance((Preferences)this.storageProvider.get());
  }
}
