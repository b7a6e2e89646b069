package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    /** Taps "continue" and answers the system permission prompt (opened through Dexter), granting only the given ones. */
    private static void continueAndAnswer(Activity permissions, String... granted) {
        permissions.findViewById(R.id.button_continue).performClick();
        Activity prompt = Launcher.next(0);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the system's prompt
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean grant = java.util.Arrays.asList(granted).contains(request.requestedPermissions[i]);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
        }
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Launcher.idle(0);
    }

    @Test
    public void grantingPermissionsAndTheRoleLeadsToConsent() {
        Launcher.launch();
        Activity permissions = Launcher.next(3000);
        // API 35: the notifications row (33+) and the battery row (31+) are shown
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.title_notifications).getVisibility());
        assertEquals(View.VISIBLE, permissions.findViewById(R.id.title_battery).getVisibility());
        continueAndAnswer(permissions, od.PermissionsHelper.REQUIRED_PERMISSIONS);
        Intent role = shadowOf(permissions).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, role.getAction());
        assertEquals(RoleManager.ROLE_CALL_SCREENING, role.getStringExtra(Intent.EXTRA_ROLE_NAME));
        // the role dialog's answer is not checked: a refusal goes on too
        shadowOf(permissions).receiveResult(role, Activity.RESULT_CANCELED, null);
        assertEquals(CollectConsentActivity.class, Launcher.next(0).getClass());
    }

    @Test
    public void deniedPermissionsKeepTheUserOnTheScreen() {
        Launcher.launch();
        Activity permissions = Launcher.next(3000);
        // all refused (for good): the dialog offering the app settings, no next screen
        continueAndAnswer(permissions);
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((android.widget.TextView) rationale.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.endsWith(permissions.getString(R.string.permission_dialog_message_suffix)));
        rationale.dismiss();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // only notifications refused: Dexter lets it pass, the screen still asks for them and sends to the app settings
        continueAndAnswer(permissions, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(0);
        Intent settings = shadowOf(permissions).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(permissions).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(permissions.getString(R.string.request_permissions_body), ShadowToast.getTextOfLatestToast());
        assertEquals(settings, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // nothing after it

        // granted in the settings, role already held: straight on to the consent
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(permissions.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        shadowOf(permissions).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(CollectConsentActivity.class, Launcher.next(0).getClass());
    }
}
