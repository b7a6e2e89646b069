package il.co.dorvinor.callrecorder.yoni.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import ads.MobileAdsHelper;
import app.ads.AdManager;
import app.consent.ConsentPreferences;
import il.co.dorvinor.callrecorder.yoni.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsControllerTest {
    /** The paid state can't be reached without the licence key; the ad gate is checked where it decides. */
    @Test
    public void aPaidUserIsNeitherLoadedNorShownAnAd() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdManager ads = new AdManager(app, new ConsentPreferences(app), new MobileAdsHelper(app));
        AdsController paid = new AdsController(app, ads, () -> true,
                new app.purchase.ConsentPreferences(new PreferenceStore(app)), new ConsentPreferences(app));
        AtomicInteger events = new AtomicInteger();
        paid.addListener(new AdListener() {
            public void onAdFailed() { events.incrementAndGet(); }
            public void onAdClosed() { events.incrementAndGet(); }
            public void onAdLoaded() { events.incrementAndGet(); }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        paid.attach(activity);
        Thread.sleep(300);
        Launcher.idle(6000);

        assertFalse(ads.hasLoadedAd());
        assertFalse(paid.showAd(activity));
        assertEquals(0, events.get());
    }
}
