package app.callerid;

import app.purchase.ConsentPreferences;
import app.timing.SettingsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CallerIdServiceFactory implements Factory<ContactsCollectionStarter> {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<CoroutineScope> appScopeProvider;
    private final Provider<SettingsRepository> configProvider;
    private final Provider<CallerIdResolver> contactsCollectorProvider;
    private final Provider<ConsentPreferences> storageProvider;

    public CallerIdServiceFactory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> appScopeProvider, Provider<SettingsRepository> configProvider, Provider<CallerIdResolver> contactsCollectorProvider, Provider<ConsentPreferences> storageProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.appScopeProvider = appScopeProvider;
        this.configProvider = configProvider;
        this.contactsCollectorProvider = contactsCollectorProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ContactsCollectionStarter get() {
        return newInstance(ioDispatcherProvider.get(), appScopeProvider.get(), configProvider.get(), contactsCollectorProvider.get(), storageProvider.get());
    }

    public static CallerIdServiceFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineScope> appScopeProvider, Provider<SettingsRepository> configProvider, Provider<CallerIdResolver> contactsCollectorProvider, Provider<ConsentPreferences> storageProvider) {
        return new CallerIdServiceFactory(ioDispatcherProvider, appScopeProvider, configProvider, contactsCollectorProvider, storageProvider);
    }

    public static ContactsCollectionStarter newInstance(CoroutineDispatcher ioDispatcher, CoroutineScope appScope, SettingsRepository config, CallerIdResolver contactsCollector, ConsentPreferences storage) {
        return new ContactsCollectionStarter(appScope, ioDispatcher, config, contactsCollector, storage);
    }
}
