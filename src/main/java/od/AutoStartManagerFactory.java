/*
 * Dagger factory that builds a PermissionsHelper from three providers: a Context, an
 * AutoStartHelper and an AutoStartPrefs. Each get call pulls a fresh value from all three and
 * constructs a new object through newInstance, which generated code can also call directly.
 */
package od;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoStartManagerFactory implements Factory {
    private final Provider contextProvider;
    private final Provider helperProvider;
    private final Provider prefsProvider;

    /**
     * Providers must be passed in the order context, helper, prefs. get casts them in that order,
     * so a swapped pair fails with ClassCastException only when get runs.
     */
    public AutoStartManagerFactory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.helperProvider = provider2;
        this.prefsProvider = provider3;
    }

    public static AutoStartManagerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new AutoStartManagerFactory(provider, provider2, provider3);
    }

    @Override // javax.inject.Provider
    public PermissionsHelper get() {
        return newInstance((Context) this.contextProvider.get(), (AutoStartHelper) this.helperProvider.get(), (AutoStartPrefs) this.prefsProvider.get());
    }

    public static PermissionsHelper newInstance(Context context, AutoStartHelper autoStartHelper, AutoStartPrefs autoStartPrefs) {
        return new PermissionsHelper(context, autoStartHelper, autoStartPrefs);
    }
}
