/*
 * Dagger factory for ConsentPreferences. Each get takes a Context from its provider and has
 * StoreModule build the store.
 */
package app.di3;

import android.content.Context;

import app.consent.ConsentPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreFactory implements Factory<ConsentPreferences> {
  private final Provider<Context> ccontextProvider;

  public StoreFactory(Provider<Context> ccontextProvider) {
    this.ccontextProvider = ccontextProvider;
  }

  @Override
  public ConsentPreferences get() {
    // StoreModule constructs a new ConsentPreferences on every call, and nothing is cached here.
    return provideStore(ccontextProvider.get());
  }

  public static StoreFactory create(Provider<Context> ccontextProvider) {
    return new StoreFactory(ccontextProvider);
  }

  public static ConsentPreferences provideStore(Context context) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(StoreModule.provideStore(context));
  }
}
