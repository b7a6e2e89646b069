/*
 * Dagger factory that builds AdsManager from three providers. Each get() pulls a Context,
 * UserListener and UserStorage from the providers and passes them to the constructor. create wraps
 * the providers, and newInstance builds directly from ready values. The factory caches nothing, so
 * each get() constructs a new AdsManager, which starts its own ad load.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.UserListener;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage;

import javax.inject.Provider;

public final class AdsManager_Factory implements Factory<AdsManager> {
    private final Provider<Context> contextProvider;

    private final Provider<UserListener> userListenerProvider;

    private final Provider<UserStorage> userStorageProvider;

    public AdsManager_Factory(
            Provider<Context> contextProvider,
            Provider<UserListener> userListenerProvider,
            Provider<UserStorage> userStorageProvider) {
        this.contextProvider = contextProvider;
        this.userListenerProvider = userListenerProvider;
        this.userStorageProvider = userStorageProvider;
    }

    @Override
    public AdsManager get() {
        return newInstance(contextProvider.get(), userListenerProvider.get(), userStorageProvider.get());
    }

    public static AdsManager_Factory create(
            Provider<Context> contextProvider,
            Provider<UserListener> userListenerProvider,
            Provider<UserStorage> userStorageProvider) {
        return new AdsManager_Factory(contextProvider, userListenerProvider, userStorageProvider);
    }

    public static AdsManager newInstance(
            Context context, UserListener userListener, UserStorage userStorage) {
        return new AdsManager(context, userListener, userStorage);
    }
}
