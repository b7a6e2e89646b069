/*
 * Dagger factory for AudioRecSaveProcessor that fetches a SaveHelper from its provider on every
 * get call, so each call builds a new processor. newInstance builds one straight from a given
 * SaveHelper.
 */
package com.jalvolin.record.core.data.save;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecSaveProcessor_Factory implements Factory<AudioRecSaveProcessor> {
  private final Provider<SaveHelper> saveHelperProvider;

  public AudioRecSaveProcessor_Factory(Provider<SaveHelper> saveHelperProvider) {
    this.saveHelperProvider = saveHelperProvider;
  }

  @Override
  public AudioRecSaveProcessor get() {
    return newInstance(saveHelperProvider.get());
  }

  public static AudioRecSaveProcessor_Factory create(Provider<SaveHelper> saveHelperProvider) {
    return new AudioRecSaveProcessor_Factory(saveHelperProvider);
  }

  public static AudioRecSaveProcessor newInstance(SaveHelper saveHelper) {
    return new AudioRecSaveProcessor(saveHelper);
  }
}
