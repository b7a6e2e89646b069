/*
 * Dagger factory for ContactPhotoProvider. get() takes a Context from the provider and calls the
 * constructor through newInstance, so every call yields a fresh object.
 */
package il.co.dorvinor.callrecorder.call_recorder.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPhotoProvider_Factory implements Factory<ContactPhotoProvider> {
  private final Provider<Context> contextProvider;

  public ContactPhotoProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactPhotoProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ContactPhotoProvider_Factory create(Provider<Context> contextProvider) {
    return new ContactPhotoProvider_Factory(contextProvider);
  }

  /**
   * Static entry point that builds the provider directly from a Context without going through a
   * Provider.
   */
  public static ContactPhotoProvider newInstance(Context context) {
    return new ContactPhotoProvider(context);
  }
}
