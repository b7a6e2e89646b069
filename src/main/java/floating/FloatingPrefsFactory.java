package floating;

import app.records.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import storage.Store;

public final class FloatingPrefsFactory implements Factory<Store> {
    private final Provider<Preferences> preferencesProvider;

    public FloatingPrefsFactory(Provider<Preferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Store get() {
        return newInstance(preferencesProvider.get());
    }

    public static FloatingPrefsFactory create(Provider<Preferences> preferencesProvider) {
        return new FloatingPrefsFactory(preferencesProvider);
    }

    public static Store newInstance(Preferences preferences) {
        return new FloatingPrefs(preferences);
    }
}
