/*
 * Dagger factory for CallEventNotificator. get pulls a Context from the provider on each call and
 * builds a new notificator through newInstance. create wraps a provider in a factory, and
 * newInstance builds the notificator directly from a given Context.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallEventNotificator_Factory implements Factory<CallEventNotificator> {
  private final Provider<Context> contextProvider;

  public CallEventNotificator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallEventNotificator get() {
    return newInstance(contextProvider.get());
  }

  public static CallEventNotificator_Factory create(Provider<Context> contextProvider) {
    return new CallEventNotificator_Factory(contextProvider);
  }

  public static CallEventNotificator newInstance(Context context) {
    return new CallEventNotificator(context);
  }
}
