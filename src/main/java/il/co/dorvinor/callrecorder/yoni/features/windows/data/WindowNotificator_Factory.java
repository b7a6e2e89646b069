/*
 * Dagger factory that reads the context provider on each get() and builds a new WindowNotificator
 * through newInstance every time, holding no instance itself.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WindowNotificator_Factory implements Factory<WindowNotificator> {
  private final Provider<Context> contextProvider;

  public WindowNotificator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WindowNotificator get() {
    return newInstance(contextProvider.get());
  }

  public static WindowNotificator_Factory create(Provider<Context> contextProvider) {
    return new WindowNotificator_Factory(contextProvider);
  }

  public static WindowNotificator newInstance(Context context) {
    return new WindowNotificator(context);
  }
}
