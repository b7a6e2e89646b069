/*
 * Dagger factory that builds SettingsRepository from providers of a FirebaseSource and a coroutine
 * dispatcher. The component wraps this factory in DoubleCheck, so within one component only the
 * first get reaches the constructor.
 */
package app.timing;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
    private final Provider<FirebaseSource> firebaseProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public SettingsRepositoryFactory(Provider<FirebaseSource> firebaseProvider,
                                     Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.firebaseProvider = firebaseProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    @Override
    public SettingsRepository get() {
        // Pulls a value from both providers on every call; this factory adds no caching of its
        // own.
        return newInstance(firebaseProvider.get(), ioDispatcherProvider.get());
    }

    public static SettingsRepositoryFactory create(Provider<FirebaseSource> firebaseProvider,
                                                   Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new SettingsRepositoryFactory(firebaseProvider, ioDispatcherProvider);
    }

    /**
     * Lets code outside the graph build the repository directly with the same constructor
     * arguments.
     */
    public static SettingsRepository newInstance(FirebaseSource firebase,
                                                 CoroutineDispatcher ioDispatcher) {
        return new SettingsRepository(firebase, ioDispatcher);
    }
}
