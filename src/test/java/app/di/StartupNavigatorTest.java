package app.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupNavigatorTest {

    @Test
    public void aPermissionTakenBackLaterComesFirstAgain() {
        Launcher.toMain();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Launcher.launch();
        assertEquals(PermissionsActivity.class, Launcher.next(3000).getClass());

        // given back: consent and first-launch paywall were done, so the start ends at the main screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Launcher.launch();
        assertEquals(MainActivity.class, Launcher.next(3000).getClass());
    }
}
