package app.callerid;

import app.records.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallerIdConfigHolderFactory implements Factory<CallerIdConfigHolder> {
    private final Provider<Preferences> preferencesProvider;

    public CallerIdConfigHolderFactory(Provider<Preferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public CallerIdConfigHolder get() {
        return newInstance(preferencesProvider.get());
    }

    public static CallerIdConfigHolderFactory create(Provider<Preferences> preferencesProvider) {
        return new CallerIdConfigHolderFactory(preferencesProvider);
    }

    public static CallerIdConfigHolder newInstance(Preferences preferences) {
        return new CallerIdConfigHolder(preferences);
    }
}
