package app.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeFirstPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;

import od.PermissionsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsRepositoryTest {
    @Test
    public void aPublishedPaywallTypeOpensOnTheNextStart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        Launcher.launch();
        Launcher.next(3000).findViewById(R.id.btn_accept).performClick();
        // the in-app default "fallback"
        assertEquals(CoffeeFirstPremiumActivity.class, Launcher.next(0).getClass());

        FirebaseRemoteConfig.getInstance(app).publish("iap_type", "multi");
        Launcher.restart();
        // the start fetches and activates the published value in the background
        for (int i = 0; i < 100 && !"multi".equals(FirebaseRemoteConfig.getInstance(app).getString("iap_type")); i++) {
            Thread.sleep(50);
        }
        Activity paywall = Launcher.next(3000);
        assertEquals(MultiPlanPremiumActivity.class, paywall.getClass());
        assertTrue(paywall.getIntent().getBooleanExtra("welcome_mode", false));
    }
}
