/*
 * Dagger factory for FloatingWindowController that holds four providers and resolves them on
 * demand. create wraps the providers, while newInstance builds a controller from concrete values.
 * The number matcher is requested as a ContactNumberChecker itself, not through the NumberMatcher
 * interface.
 */
package app.phone;

import android.content.Context;

import app.callerid.CallerIdResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

import storage.Store;

public final class FloatingWindowController_Factory implements Factory<FloatingWindowController> {
  private final Provider<Context> contextProvider;

  private final Provider<Store> storeProvider;

  private final Provider<ContactNumberChecker> numberMatcherProvider;

  private final Provider<CallerIdResolver> preferencesProvider;

  public FloatingWindowController_Factory(Provider<Context> contextProvider,
      Provider<Store> storeProvider, Provider<ContactNumberChecker> numberMatcherProvider,
      Provider<CallerIdResolver> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.numberMatcherProvider = numberMatcherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FloatingWindowController get() {
    // Every get call asks all four providers for a value and builds a new controller. The
    // constructor's work therefore repeats per call: the dimension lookup, the floating view
    // creation and the window service lookup.
    return newInstance(contextProvider.get(), storeProvider.get(), numberMatcherProvider.get(), preferencesProvider.get());
  }

  public static FloatingWindowController_Factory create(Provider<Context> contextProvider,
      Provider<Store> storeProvider, Provider<ContactNumberChecker> numberMatcherProvider,
      Provider<CallerIdResolver> preferencesProvider) {
    return new FloatingWindowController_Factory(contextProvider, storeProvider, numberMatcherProvider, preferencesProvider);
  }

  public static FloatingWindowController newInstance(Context context, Store store,
      ContactNumberChecker numberMatcher, CallerIdResolver preferences) {
    return new FloatingWindowController(context, store, numberMatcher, preferences);
  }
}
