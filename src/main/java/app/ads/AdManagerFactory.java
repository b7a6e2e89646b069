/*
 * Dagger-style factory for AdManager: it keeps three providers and, on each get(), pulls a
 * context, consent storage and ads helper from them and builds a new AdManager. create and
 * newInstance are static entry points for building the factory or the manager directly.
 */
package app.ads;

import android.content.Context;

import ads.MobileAdsHelper;

import adconsent.ConsentStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdManagerFactory implements Factory {
    public AdManagerFactory(Provider contextProvider, Provider consentStorageProvider, Provider mobileAdsHelperProvider) {
        super();
        this.contextProvider = contextProvider;
        this.consentStorageProvider = consentStorageProvider;
        this.mobileAdsHelperProvider = mobileAdsHelperProvider;
    }

    public static AdManagerFactory create(Provider contextProvider, Provider consentStorageProvider, Provider mobileAdsHelperProvider) {
        return new AdManagerFactory(contextProvider, consentStorageProvider, mobileAdsHelperProvider);
    }

    public static AdManager newInstance(Context context, ConsentStorage consentStorage, MobileAdsHelper mobileAdsHelper) {
        return new AdManager(context, consentStorage, mobileAdsHelper);
    }

    @Override
    public AdManager get() {
        // No caching here: every call constructs another AdManager, which starts its own
        // initialisation of all its ad flows.
        return newInstance((Context)this.contextProvider.get(), (ConsentStorage)this.consentStorageProvider.get(), (MobileAdsHelper)this.mobileAdsHelperProvider.get());
    }

    private final Provider contextProvider;
    private final Provider consentStorageProvider;
    private final Provider mobileAdsHelperProvider;
}
