package il.co.dorvinor.callrecorder.yoni.libraries;

import app.records.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdCacheFactory implements Factory<AdCache> {
    private final Provider<Preferences> preferencesProvider;

    public AdCacheFactory(Provider<Preferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AdCache get() {
        return newInstance(preferencesProvider.get());
    }

    public static AdCacheFactory create(Provider<Preferences> preferencesProvider) {
        return new AdCacheFactory(preferencesProvider);
    }

    public static AdCache newInstance(Preferences preferences) {
        return new AdCache(preferences);
    }
}
