package firebase;

import android.content.Context;

import app.timing.FirebaseSource;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FirebaseSourceFactory implements Factory<FirebaseSource> {
    private final Provider<Context> contextProvider;

    private final Provider<CoroutineScope> scopeProvider;

    public FirebaseSourceFactory(Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider) {
        this.contextProvider = contextProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public FirebaseSource get() {
        return newInstance(contextProvider.get(), scopeProvider.get());
    }

    public static FirebaseSourceFactory create(Provider<Context> contextProvider, Provider<CoroutineScope> scopeProvider) {
        return new FirebaseSourceFactory(contextProvider, scopeProvider);
    }

    public static FirebaseSource newInstance(Context context, CoroutineScope scope) {
        return new DefaultsConfigSource(context, scope);
    }
}
