package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import il.co.dorvinor.callrecorder.yoni.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void splashRoutesOnWhenTheInterstitialHasLoaded() throws InterruptedException {
        SplashActivity splash = (SplashActivity) Launcher.launch();
        // The looper clock stands still, so the 2 s fallback can't fire: only the ad event ends the wait
        // (the load hops through an io thread).
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            Launcher.idle(0);
        }
        assertTrue(splash.isFinishing());
        Activity next = Launcher.next(0);
        assertEquals(PermissionsActivity.class, next.getClass());

        // the event was a load, not a failure: the interstitial is there to show
        assertTrue(splash.adManager.showAd((FragmentActivity) next));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }
}
