/*
 * Dagger factory that builds CallPreferences from a Context provider and a TimedValue provider.
 * Each get() asks both providers for a value and constructs a new CallPreferences, so nothing is
 * cached here. create and newInstance are static helpers for building the factory and the object
 * directly.
 */
package app.recording;

import android.content.Context;

import app.compat.TimedValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallPreferencesFactory implements Factory<CallPreferences> {
  private final Provider<Context> contextProvider;

  private final Provider<TimedValue> callInfoProvider;

  public CallPreferencesFactory(Provider<Context> contextProvider,
      Provider<TimedValue> callInfoProvider) {
    this.contextProvider = contextProvider;
    this.callInfoProvider = callInfoProvider;
  }

  @Override
  public CallPreferences get() {
    return newInstance(contextProvider.get(), callInfoProvider.get());
  }

  public static CallPreferencesFactory create(Provider<Context> contextProvider,
      Provider<TimedValue> callInfoProvider) {
    return new CallPreferencesFactory(contextProvider, callInfoProvider);
  }

  public static CallPreferences newInstance(Context context, TimedValue callInfo) {
    return new CallPreferences(context, callInfo);
  }
}
