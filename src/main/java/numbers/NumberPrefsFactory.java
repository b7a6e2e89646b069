package numbers;

import app.records.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import settings.CallerIdSettings;

public final class NumberPrefsFactory implements Factory<CallerIdSettings> {
    private final Provider<Preferences> preferencesProvider;

    public NumberPrefsFactory(Provider<Preferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CallerIdSettings get() {
        return newInstance(preferencesProvider.get());
    }

    public static NumberPrefsFactory create(Provider<Preferences> preferencesProvider) {
        return new NumberPrefsFactory(preferencesProvider);
    }

    public static CallerIdSettings newInstance(Preferences preferences) {
        return new CallerIdSettings(preferences);
    }
}
