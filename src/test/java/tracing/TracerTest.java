package tracing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;

import od.PermissionsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TracerTest {
    @Test
    public void screensReachTheAnalyticsLogs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        Launcher.launch();
        Activity consent = Launcher.next(3000);
        consent.findViewById(R.id.btn_accept).performClick();
        Launcher.next(0);

        String firebase = log("FirebaseAnalytics");
        String facebook = log("AppEventsLogger");
        for (String screen : new String[] {"SplashActivity", "CollectConsentActivity", "CoffeeFirstPremiumActivity"}) {
            assertTrue(firebase, firebase.contains("screen_view Bundle[{screen=" + screen + "}]"));
            assertTrue(facebook, facebook.contains("screen_view Bundle[{screen=" + screen + "}]"));
        }
        assertTrue(log("LogcatLogger"), log("LogcatLogger").contains("event screen_view params: {[screen=SplashActivity]}"));
        // the paywall's own event
        assertTrue(firebase, firebase.contains("iap_screen"));
    }

    private static String log(String tag) {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }
}
