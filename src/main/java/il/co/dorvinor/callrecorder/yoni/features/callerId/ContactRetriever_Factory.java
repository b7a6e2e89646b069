/*
 * Dagger Factory for ContactRetriever. get() takes a Context from the provider and passes it to
 * newInstance, which calls the constructor, so each get() builds a new retriever. create wraps a
 * provider in a factory.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRetriever_Factory implements Factory<ContactRetriever> {
  private final Provider<Context> contextProvider;

  public ContactRetriever_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactRetriever get() {
    return newInstance(contextProvider.get());
  }

  public static ContactRetriever_Factory create(Provider<Context> contextProvider) {
    return new ContactRetriever_Factory(contextProvider);
  }

  public static ContactRetriever newInstance(Context context) {
    return new ContactRetriever(context);
  }
}
