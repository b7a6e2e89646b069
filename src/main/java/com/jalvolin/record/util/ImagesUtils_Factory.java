/*
 * Dagger Factory that builds ImagesUtils from a Context provider. get and provideInstance create a
 * new instance on each call, and newImagesUtils does the same from a Context passed in directly;
 * the factory caches nothing.
 */
package com.jalvolin.record.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagesUtils_Factory implements Factory<ImagesUtils> {
  private final Provider<Context> contextProvider;

  public ImagesUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesUtils get() {
    return provideInstance(contextProvider);
  }

  public static ImagesUtils provideInstance(Provider<Context> contextProvider) {
    return new ImagesUtils(contextProvider.get());
  }

  public static ImagesUtils_Factory create(Provider<Context> contextProvider) {
    return new ImagesUtils_Factory(contextProvider);
  }

  public static ImagesUtils newImagesUtils(Context context) {
    return new ImagesUtils(context);
  }
}
