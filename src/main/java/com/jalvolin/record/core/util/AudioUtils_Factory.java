/*
 * Dagger factory for AudioUtils. get() takes a Context from the provider and passes it to
 * newInstance, which calls the injectable constructor, while create only wraps the provider. Every
 * get() builds a new instance; reuse under the CallRec scope named in the metadata is left to the
 * component that holds this factory.
 */
package com.jalvolin.record.core.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.jalvolin.record.di.CallRec")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioUtils_Factory implements Factory<AudioUtils> {
  private final Provider<Context> contextProvider;

  public AudioUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioUtils get() {
    return newInstance(contextProvider.get());
  }

  public static AudioUtils_Factory create(Provider<Context> contextProvider) {
    return new AudioUtils_Factory(contextProvider);
  }

  public static AudioUtils newInstance(Context context) {
    return new AudioUtils(context);
  }
}
