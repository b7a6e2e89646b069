/*
 * Dagger factory that builds a MediaRecMethod from the SaveHelper its provider supplies.
 */
package com.jalvolin.record.core.data.rec;

import com.jalvolin.record.core.data.save.SaveHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRecMethod_Factory implements Factory<MediaRecMethod> {
  private final Provider<SaveHelper> saveHelperProvider;

  public MediaRecMethod_Factory(Provider<SaveHelper> saveHelperProvider) {
    this.saveHelperProvider = saveHelperProvider;
  }

  @Override
  public MediaRecMethod get() {
    return newInstance(saveHelperProvider.get());
  }

  public static MediaRecMethod_Factory create(Provider<SaveHelper> saveHelperProvider) {
    return new MediaRecMethod_Factory(saveHelperProvider);
  }

  public static MediaRecMethod newInstance(SaveHelper saveHelper) {
    return new MediaRecMethod(saveHelper);
  }
}
