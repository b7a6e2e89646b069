/*
 * Dagger factory for ContactProjection: get reads the Context from its provider on each call and
 * returns a new ContactProjection, and newInstance builds one from a Context already at hand.
 */
package app.callerid;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactProjectionFactory implements Factory<ContactProjection> {
  private final Provider contextProvider;

  public ContactProjectionFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContactProjectionFactory create(Provider contextProvider) {
    return new ContactProjectionFactory(contextProvider);
  }

  public static ContactProjection newInstance(Context context) {
    return new ContactProjection(context);
  }

  public ContactProjection get() {
    return newInstance((Context)this.contextProvider.get());
  }
}
