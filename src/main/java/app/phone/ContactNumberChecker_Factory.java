/*
 * Dagger factory that builds a ContactNumberChecker. Each get call pulls a value from every
 * provider and passes them to newInstance, so whether dependencies are shared depends on how the
 * providers are scoped. create only wraps the providers, while newInstance calls the constructor
 * directly without any provider.
 */
package app.phone;

import android.content.Context;

import contacts.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import settings.CallerIdSettings;

public final class ContactNumberChecker_Factory implements Factory<ContactNumberChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<ContactsRepository> repositoryProvider;

  private final Provider<CallerIdSettings> settingsProvider;

  public ContactNumberChecker_Factory(Provider<Context> contextProvider,
      Provider<ContactsRepository> repositoryProvider, Provider<CallerIdSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ContactNumberChecker get() {
    // Providers are read in constructor-argument order: context, repository, then settings.
    return newInstance(contextProvider.get(), repositoryProvider.get(), settingsProvider.get());
  }

  public static ContactNumberChecker_Factory create(Provider<Context> contextProvider,
      Provider<ContactsRepository> repositoryProvider, Provider<CallerIdSettings> settingsProvider) {
    return new ContactNumberChecker_Factory(contextProvider, repositoryProvider, settingsProvider);
  }

  public static ContactNumberChecker newInstance(Context context, ContactsRepository repository,
      CallerIdSettings settings) {
    return new ContactNumberChecker(context, repository, settings);
  }
}
