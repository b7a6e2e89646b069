/*
 * Dagger factory that builds AdsController from five providers. create wraps the providers, and
 * each get call asks every provider for a value and passes the values through newInstance. As a
 * result, every get runs the AdsController constructor again, which registers with the AdManager
 * and schedules a load. newInstance lets a caller build a controller directly from values it
 * already holds.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ads.AdManager;
import app.consent.ConsentPreferences;
import app.di.Eligibility;

public final class AdsController_Factory implements Factory<AdsController> {
    private final Provider<Context> contextProvider;

    private final Provider<AdManager> adsProvider;

    private final Provider<Eligibility> userProvider;

    /**
     * This app.purchase ConsentPreferences becomes userStorage, which holds the consent timestamp.
     * The app.consent ConsentPreferences below goes to AdConsent. Both types share a simple name,
     * so their positions in the constructor must not be swapped.
     */
    private final Provider<app.purchase.ConsentPreferences> userStorageProvider;

    private final Provider<ConsentPreferences> consentStorageProvider;

    public AdsController_Factory(Provider<Context> contextProvider,
                                 Provider<AdManager> adsProvider,
                                 Provider<Eligibility> userProvider,
                                 Provider<app.purchase.ConsentPreferences> userStorageProvider,
                                 Provider<ConsentPreferences> consentStorageProvider) {
        this.contextProvider = contextProvider;
        this.adsProvider = adsProvider;
        this.userProvider = userProvider;
        this.userStorageProvider = userStorageProvider;
        this.consentStorageProvider = consentStorageProvider;
    }

    public static AdsController_Factory create(Provider<Context> contextProvider,
                                               Provider<AdManager> adsProvider,
                                               Provider<Eligibility> userProvider,
                                               Provider<app.purchase.ConsentPreferences> userStorageProvider,
                                               Provider<ConsentPreferences> consentStorageProvider) {
        return new AdsController_Factory(contextProvider, adsProvider, userProvider, userStorageProvider, consentStorageProvider);
    }

    public static AdsController newInstance(Context context,
                                            AdManager ads,
                                            Eligibility user,
                                            app.purchase.ConsentPreferences userStorage,
                                            ConsentPreferences consentStorage) {
        return new AdsController(context, ads, user, userStorage, consentStorage);
    }

    @Override
    public AdsController get() {

        // Providers are read in the order the AdsController constructor expects: context, ads,
        // user, user storage, consent storage.
        return newInstance((Context)this.contextProvider.get(), (AdManager)this.adsProvider.get(), (Eligibility)this.userProvider.get(), (app.purchase.ConsentPreferences)this.userStorageProvider.get(), (ConsentPreferences)this.consentStorageProvider.get()
        );
    }
}
