package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeFirstPremiumActivity;

import od.PermissionsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Before
    public void xiaomiPhone() {
        ShadowBuild.setManufacturer("Xiaomi"); // restored after each test
    }

    /** Onboarding up to the tutorial: permissions granted, consent accepted. */
    private static Activity tutorial() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        Launcher.launch();
        Launcher.next(3000).findViewById(R.id.btn_accept).performClick();
        Activity tutorial = Launcher.next(0);
        assertEquals(TutorialActivity.class, tutorial.getClass());
        return tutorial;
    }

    @Test
    public void opensTheVendorAutoStartScreenThenGoesOnForGood() {
        ShadowBuild.setManufacturer("OnePlus");
        ComponentName oneplus = new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(oneplus);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(oneplus, new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_DEFAULT); }});
        Activity tutorial = tutorial();
        tutorial.findViewById(R.id.grant_button).performClick();
        ShadowActivity.IntentForResult vendor = shadowOf(tutorial).getNextStartedActivityForResult();
        assertEquals(oneplus, vendor.intent.getComponent());
        shadowOf(tutorial).receiveResult(vendor.intent, Activity.RESULT_CANCELED, null);
        assertEquals(CoffeeFirstPremiumActivity.class, Launcher.next(0).getClass());

        Launcher.launch(); // done once: the next start does not show it again
        assertEquals(CoffeeFirstPremiumActivity.class, Launcher.next(3000).getClass());
    }

    @Test
    public void withoutAVendorScreenItWarnsOnceThenGoesOn() {
        Activity tutorial = tutorial();
        tutorial.findViewById(R.id.grant_button).performClick();
        assertEquals(tutorial.getString(R.string.autostart_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tutorial.findViewById(R.id.grant_button).performClick();
        assertEquals(CoffeeFirstPremiumActivity.class, Launcher.next(0).getClass());
    }
}
