/*
 * Produces ReportStatusStore objects for injection. create stores a Preferences provider; each get
 * call fetches Preferences from it and wraps them in a new store through newInstance.
 */
package net.fendalix;

import app.records.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportStatusStoreFactory implements Factory<ReportStatusStore> {
    private final Provider<Preferences> prefsProvider;

    public ReportStatusStoreFactory(Provider<Preferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    /**
     * No caching: every call yields a separate store.
     */
    @Override
    public ReportStatusStore get() {
        return newInstance(prefsProvider.get());
    }

    public static ReportStatusStoreFactory create(Provider<Preferences> prefsProvider) {
        return new ReportStatusStoreFactory(prefsProvider);
    }

    public static ReportStatusStore newInstance(Preferences prefs) {
        return new ReportStatusStore(prefs);
    }
}
