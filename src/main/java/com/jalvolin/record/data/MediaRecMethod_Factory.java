/*
 * Creates MediaRecMethod instances for Dagger. get() takes a SaveHelper from its provider each
 * time and builds a new recorder around it; newMediaRecMethod does the same with a SaveHelper
 * passed in directly.
 */
package com.jalvolin.record.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRecMethod_Factory implements Factory<MediaRecMethod> {
  private final Provider<SaveHelper> saveHelperProvider;

  public MediaRecMethod_Factory(Provider<SaveHelper> saveHelperProvider) {
    this.saveHelperProvider = saveHelperProvider;
  }

  @Override
  public MediaRecMethod get() {
    return provideInstance(saveHelperProvider);
  }

  public static MediaRecMethod provideInstance(Provider<SaveHelper> saveHelperProvider) {
    return new MediaRecMethod(saveHelperProvider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get() is called.
   */
  public static MediaRecMethod_Factory create(Provider<SaveHelper> saveHelperProvider) {
    return new MediaRecMethod_Factory(saveHelperProvider);
  }

  public static MediaRecMethod newMediaRecMethod(SaveHelper saveHelper) {
    return new MediaRecMethod(saveHelper);
  }
}
