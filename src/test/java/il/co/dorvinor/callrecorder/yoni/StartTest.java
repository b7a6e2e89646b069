package il.co.dorvinor.callrecorder.yoni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallGoesFromSplashToPermissions() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity splash = Launcher.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity next = Launcher.next(3000);
        assertEquals(PermissionsActivity.class, next.getClass());
        assertTrue(splash.isFinishing());
    }
}
