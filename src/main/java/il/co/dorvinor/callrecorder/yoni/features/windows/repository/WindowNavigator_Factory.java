/*
 * Supplies WindowNavigator instances for dependency injection from providers of its four
 * constructor arguments: context, window settings storage, blocked-number repository and contacts
 * collector. Nothing is resolved when the factory is created. Each get() call reads every provider
 * once and constructs a new navigator through newInstance, which does no caching.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.repository;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.features.callerId.ContactsCollector;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.WindowsStorage;

import javax.inject.Provider;

public final class WindowNavigator_Factory implements Factory<WindowNavigator> {
  private final Provider<Context> contextProvider;

  private final Provider<WindowsStorage> settingsStorageProvider;

  /**
   * The navigator hands this repository to the block dialog window it builds.
   */
  private final Provider<BlockedRepository> blockedRepositoryProvider;

  private final Provider<ContactsCollector> contactsCollectorProvider;

  public WindowNavigator_Factory(
      Provider<Context> contextProvider,
      Provider<WindowsStorage> settingsStorageProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    this.contextProvider = contextProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.blockedRepositoryProvider = blockedRepositoryProvider;
    this.contactsCollectorProvider = contactsCollectorProvider;
  }

  @Override
  public WindowNavigator get() {
    // Provider order matches the WindowNavigator constructor. Each call builds a new navigator,
    // which in turn creates its own FloatingViewManager and reads the start-window height.
    return newInstance(
        contextProvider.get(),
        settingsStorageProvider.get(),
        blockedRepositoryProvider.get(),
        contactsCollectorProvider.get());
  }

  /**
   * Only wraps the providers; equivalent to calling the constructor.
   */
  public static WindowNavigator_Factory create(
      Provider<Context> contextProvider,
      Provider<WindowsStorage> settingsStorageProvider,
      Provider<BlockedRepository> blockedRepositoryProvider,
      Provider<ContactsCollector> contactsCollectorProvider) {
    return new WindowNavigator_Factory(
        contextProvider, settingsStorageProvider, blockedRepositoryProvider, contactsCollectorProvider);
  }

  /** Proxies {@link WindowNavigator#WindowNavigator(Context, WindowsStorage, BlockedRepository, ContactsCollector)}. */
  public static WindowNavigator newInstance(Context context, WindowsStorage settingsStorageProvider,
      BlockedRepository blockedRepositoryProvider, ContactsCollector contactsCollectorProvider) {
    return new WindowNavigator(context, settingsStorageProvider, blockedRepositoryProvider, contactsCollectorProvider);
  }
}
