/*
 * Dagger factory that builds a MobileAdsHelper from the provided Context; each get() call
 * constructs a new helper, which reapplies the request configuration and starts SDK initialization
 * again.
 */
package ads;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileAdsHelperFactory implements Factory {

    private final Provider contextProvider;

    public MobileAdsHelperFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MobileAdsHelper get() {
        return provideMobileAdsHelper((Context)this.contextProvider.get());
    }

    public static MobileAdsHelperFactory create(Provider contextProvider) {
        return new MobileAdsHelperFactory(contextProvider);
    }

    public static MobileAdsHelper provideMobileAdsHelper(Context context) {
        return new MobileAdsHelper(context);
    }
}
