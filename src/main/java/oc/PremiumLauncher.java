/*
 * Opens the subscription purchase screen that the app config's IAP screen type selects, through a
 * singleton whose only method is static. FALLBACK and OLD share the single-plan screen. MULTI
 * opens the multi-plan screen with the "welcome_mode" extra set to false. The result comes back to
 * the calling activity under request code 999.
 */
package oc;

import android.app.Activity;
import android.content.Intent;

import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import app.di5.SubscriptionService;
import app.mode.IapScreenType;

public final class PremiumLauncher {
    public static final PremiumLauncher instance;

    static {
        PremiumLauncher premiumLauncher = new PremiumLauncher();
        instance = premiumLauncher;
    }

    private PremiumLauncher() {
    }

    public static final void launch(Activity activity) {
        Intent intent;
        Intrinsics.checkNotNullParameter(activity, "activity");
        IapScreenType iapScreenType = SubscriptionService.INSTANCE.getMainComponent().getAppConfig().getIapScreenType();
        switch (iapScreenType) {
            case FALLBACK:
            case OLD:
                intent = new Intent(activity, CoffeeRegularPremiumActivity.class);
                break;
            case MULTI:
                intent = new Intent(activity, MultiPlanPremiumActivity.class);
                intent.putExtra("welcome_mode", false);
                break;
            // Only enum values added after this switch was written reach this branch; a null
            // screen type fails earlier, at the switch itself.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The caller's onActivityResult must match request code 999 to see the purchase screen's
        // result.
        activity.startActivityForResult(intent, 999);
    }
}
