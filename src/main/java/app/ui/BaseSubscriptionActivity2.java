/*
 * Subscription screen variant that takes its purchase and default products from the injected
 * product repository. It clears the user storage's first-launch purchase flag when the user
 * presses back or taps the call-to-action.
 */
package app.ui;

import android.view.View;

import app.billing.SubProductDetails;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseSubscriptionActivity2 extends BaseSubscriptionActivity {
    private final void disableLoading() {
        getUserStorage().setFirstLaunchIap(false);
    }

    @Override
    protected Single<SubProductDetails> getPurchaseSource() {
        return getSubPackages().getStateObservable();
    }

    @Override
    protected Single getDefaultProduct() {
        return getSubPackages().getRegularProducts();
    }

    @Override
    public void onBackPressed() {
        // The flag is cleared only when the screen is not hiding, but super.onBackPressed runs in
        // both cases.
        if (!isHiding()) {
            disableLoading();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCtaClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The default purchase starts before the flag is cleared.
        purchaseDefault();
        disableLoading();
    }

    @Override
    protected void onUiCreated() {
        hideContentForDelay(2500L);
    }
}
