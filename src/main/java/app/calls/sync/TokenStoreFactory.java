/*
 * Factory that builds a new TokenStore on each get(), taking its Preferences from an untyped
 * Provider.
 */
package app.calls.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.records.Preferences;

public final class TokenStoreFactory implements Factory<TokenStore> {
  private final Provider provider;

  public TokenStoreFactory(Provider provider) {
    this.provider = provider;
  }

  public static TokenStoreFactory create(Provider provider) {
    return new TokenStoreFactory(provider);
  }

  public static TokenStore newTokenStore(Preferences preferences) {
    return new TokenStore(preferences);
  }

  /**
   * Nothing is cached here, and the raw Provider result is cast, so a value that is not
   * Preferences fails with ClassCastException.
   */
  @Override
  public TokenStore get() {
    return newTokenStore((Preferences) provider.get());
  }
}
