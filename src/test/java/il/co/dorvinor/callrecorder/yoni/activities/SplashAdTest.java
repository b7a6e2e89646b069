package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.libraries.AdListener;

import java.util.concurrent.atomic.AtomicInteger;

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

    @Test
    public void mainScreenShowsTheInterstitialOnceTheSplashRoutedOnAndClosingItReachesTheApp() {
        MainActivity main = (MainActivity) Launcher.toMain();
        // the stand-in's full-screen ad is a plain Dialog (the speaker advice shown with it is a dialog of another class)
        Dialog ad = ShadowDialog.getShownDialogs().stream().filter(d -> d.getClass() == Dialog.class).findFirst().get();
        assertTrue(ad.isShowing());

        AtomicInteger closed = new AtomicInteger();
        main.adManager.addListener(new AdListener() {
            public void onAdFailed() { }
            public void onAdClosed() { closed.incrementAndGet(); }
            public void onAdLoaded() { }
        });
        ad.dismiss(); // the ad's Close button
        Launcher.idle(0);
        assertEquals(1, closed.get());
    }
}
