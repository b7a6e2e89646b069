package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import servers.drive.DriveServer;
import servers.dropbox.DropboxServer;

/** Cloud backup from the drawer for a user without premium (the billing stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class CloudActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DropboxServer dropbox;
    private DriveServer drive;

    @Before
    public void startServers() throws Exception {
        dropbox = DropboxServer.start();
        drive = DriveServer.start();
    }

    @After
    public void stopServers() {
        dropbox.stop();
        drive.stop();
    }

    @Test
    public void dropboxSignInGivesUnpaidUserThePaywallAndNoSync() throws InterruptedException {
        ActivityController<CloudActivity> cloud = openCloudFromDrawer();
        chooseCloud(cloud, R.id.third_option, true);

        // The app asked for Dropbox sign-in; the Dropbox SDK's AuthActivity opens the Dropbox login page.
        Activity auth = Launcher.next(0);
        assertTrue(auth instanceof AuthActivity);
        Launcher.idle(0);
        Uri login = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("www.dropbox.com", login.getHost());
        // The user logs in; the page redirects to the app's db-<key> scheme with the token and the request's state.
        String token = dropbox.signIn("user-1");
        ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(auth, new Intent(Intent.ACTION_VIEW,
                Uri.parse("db-callrecorder://1/connect?oauth_token=oauth2:&oauth_token_secret=" + token + "&uid=user-1&state=" + login.getQueryParameter("state"))));
        assertTrue(auth.isFinishing());
        cloud.pause().resume();

        assertPaywall(Launcher.next(0));
        waitFor(() -> app.getString(R.string.dropbox).equals(((TextView) cloud.get().findViewById(R.id.subtext_cloud)).getText().toString()));
        cloud.get().findViewById(R.id.btn_sync).performClick();
        Thread.sleep(300); // a sync would run on Rx background threads
        assertTrue(dropbox.entries(token, "").isEmpty());
    }

    @Test
    public void googleSignInGivesUnpaidUserThePaywallAndNoSync() throws InterruptedException {
        ActivityController<CloudActivity> cloud = openCloudFromDrawer();
        chooseCloud(cloud, R.id.second_option, false);

        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        Intent result = GoogleSignIn.signIn(app, signIn, new Account("user@example.com", "com.google"));
        shadowOf(cloud.get()).receiveResult(signIn, Activity.RESULT_OK, result);

        assertPaywall(Launcher.next(0));
        waitFor(() -> app.getString(R.string.google_drive).equals(((TextView) cloud.get().findViewById(R.id.subtext_cloud)).getText().toString()));
        cloud.get().findViewById(R.id.btn_sync).performClick();
        Thread.sleep(300);
        assertTrue(drive.files("ya29.local.user@example.com").isEmpty());
    }

    private ActivityController<CloudActivity> openCloudFromDrawer() {
        DrawerActivity main = (DrawerActivity) Launcher.toMain();
        ListView menu = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        String title = app.getString(R.string.mc_drawer_cloud_backup);
        int position = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (textOf(menu.getAdapter().getView(i, null, menu)).contains(title)) position = i;
        }
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CloudActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CloudActivity> cloud = Robolectric.buildActivity(CloudActivity.class, intent).setup();
        // The screen shows the stored cloud type once the sync manager reports it.
        waitFor(() -> cloud.get().findViewById(R.id.subtext_cloud).getTag() != null);
        return cloud;
    }

    /** turned: the phone is turned while the dialog shows, and the recreated dialog still hands on the choice. */
    private void chooseCloud(ActivityController<CloudActivity> cloud, int option, boolean turned) {
        cloud.get().findViewById(R.id.btn_cloud_type).performClick();
        Launcher.idle(0);
        if (turned) cloud.recreate();
        DialogFragment dialog = (DialogFragment) cloud.get().getSupportFragmentManager().findFragmentByTag("cloud type");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(option).performClick();
        Launcher.idle(0);
    }

    private static void assertPaywall(Activity paywall) {
        assertTrue(String.valueOf(paywall), paywall instanceof CoffeeRegularPremiumActivity || paywall instanceof MultiPlanPremiumActivity);
    }

    private static String textOf(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) text.append(textOf(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
        }
        return text.toString();
    }

    /** The sync manager reports on an Rx background thread; the main looper is run until the screen shows it. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Launcher.idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }
}
