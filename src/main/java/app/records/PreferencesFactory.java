/*
 * Dagger factory that builds a new Preferences from the provided Context on every get; it caches
 * nothing.
 */
package app.records;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<Preferences> {
  private final Provider<Context> provider;

  public PreferencesFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public Preferences get() {
    return newInstance(provider.get());
  }

  public static PreferencesFactory create(Provider<Context> provider) {
    return new PreferencesFactory(provider);
  }

  /**
   * Static path for callers that already hold a Context.
   */
  public static Preferences newInstance(Context context) {
    return new Preferences(context);
  }
}
