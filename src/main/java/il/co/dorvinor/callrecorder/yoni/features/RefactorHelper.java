/*
 * Opens CoffeeRegularPremiumActivity for a result under request code OPEN_PREMIUM, so the caller's
 * onActivityResult can tell this launch apart.
 */
package il.co.dorvinor.callrecorder.yoni.features;

import android.app.Activity;
import android.content.Intent;

import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity;

public class RefactorHelper {

    public static final int OPEN_PREMIUM = 999;

    public static void navigateToIAP(Activity activity) {
        Intent intent = new Intent(activity, CoffeeRegularPremiumActivity.class);
        activity.startActivityForResult(intent, OPEN_PREMIUM);
    }
}
