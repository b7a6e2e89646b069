package app.timing;

import dagger.internal.Factory;

import dispatch.Dispatcher;

import javax.inject.Provider;

/**
 * Dagger factory; each get builds a new repository unless wrapped in a scoping provider.
 */
@SuppressWarnings("unchecked")
public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
    private final Provider<FirebaseSource> firebaseProvider;

    private final Provider<Dispatcher> ioDispatcherProvider;

    public SettingsRepositoryFactory(Provider<FirebaseSource> firebaseProvider,
                                     Provider<Dispatcher> ioDispatcherProvider) {
        this.firebaseProvider = firebaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override
    public SettingsRepository get() {
        // Both dependencies are resolved at get time, not when the factory is created.
        return newInstance(firebaseProvider.get(), ioDispatcherProvider.get());
    }

    public static SettingsRepositoryFactory create(Provider<FirebaseSource> firebaseProvider,
                                                   Provider<Dispatcher> ioDispatcherProvider) {
        return new SettingsRepositoryFactory(firebaseProvider, ioDispatcherProvider);
    }

    public static SettingsRepository newInstance(FirebaseSource firebase,
                                                 Dispatcher ioDispatcher) {
        return new SettingsRepository(firebase, ioDispatcher);
    }
}
