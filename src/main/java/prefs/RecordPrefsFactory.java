package prefs;

import dagger.internal.Factory;
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;
import javax.inject.Provider;
import preferences.SettingsStore;

public final class RecordPrefsFactory implements Factory<SettingsStore> {
    private final Provider<PreferenceStore> preferenceStoreProvider;

    public RecordPrefsFactory(Provider<PreferenceStore> preferenceStoreProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public SettingsStore get() {
        return newInstance(preferenceStoreProvider.get());
    }

    public static RecordPrefsFactory create(Provider<PreferenceStore> preferenceStoreProvider) {
        return new RecordPrefsFactory(preferenceStoreProvider);
    }

    public static SettingsStore newInstance(PreferenceStore preferenceStore) {
        return new SettingsStore(preferenceStore);
    }
}
