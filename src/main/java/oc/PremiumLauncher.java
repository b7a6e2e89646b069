package oc;

import android.app.Activity;
import android.content.Intent;

import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;

import kotlin.NoWhenBranchMatchedException;

import qf.Checks;

import tb.SubscriptionService;

import yc.IapScreenType;

/**
 * Holds no state; every entry point is static or goes through the single shared instance below.
 */
public final class PremiumLauncher {
    public static final PremiumLauncher instance;

    static {
        PremiumLauncher premiumLauncher = new PremiumLauncher();
        instance = premiumLauncher;
    }

    private PremiumLauncher() {
    }

    /**
     * Opens the paywall layout picked by the current IAP settings and waits for a result under
     * request code 999, so the caller's onActivityResult must check for 999.
     */
    public static final void launch(Activity activity) {
        Intent intent;
        Checks.checkParameterIsNotNull(activity, "activity");
        IapScreenType iapScreenType = SubscriptionService.instance.getSettings().getIapSettings().getScreenType();
        // FALLBACK and OLD share the single-offer screen; only MULTI opens the plan-picker screen.
        switch (iapScreenType) {
            case FALLBACK:
            case OLD:
                intent = new Intent(activity, CoffeeRegularPremiumActivity.class);
                break;
            case MULTI:
                intent = new Intent(activity, MultiPlanPremiumActivity.class);
                // The plan picker is always opened here with welcome_mode off, unlike an
                // onboarding launch.
                intent.putExtra("welcome_mode", false);
                break;
            // Reached only if the enum gains a constant that this switch does not handle.
            default:
                throw new NoWhenBranchMatchedException();
        }
        activity.startActivityForResult(intent, 999);
    }
}
