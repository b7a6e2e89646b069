package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeFirstPremiumActivity;

import od.PermissionsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CollectConsentActivityTest {

    @Test
    public void declinedAtTheStartGoesOnAndIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        Launcher.launch();
        Activity consent = Launcher.next(3000);
        consent.onBackPressed(); // back is blocked: the user must answer
        assertFalse(consent.isFinishing());
        consent.findViewById(R.id.btn_decline).performClick();
        assertEquals(CoffeeFirstPremiumActivity.class, Launcher.next(0).getClass());

        Launcher.launch(); // the next start skips the answered question
        assertEquals(CoffeeFirstPremiumActivity.class, Launcher.next(3000).getClass());
    }

    @Test
    public void changedFromSettingsReturnsThereWithTheNewStatus() {
        Activity main = Launcher.toMain(); // accepted at the start
        ListView menu = (ListView) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        Activity settings = Launcher.next(0);
        assertEquals(SettingsActivity.class, settings.getClass());
        TextView status = statusRow(settings);
        assertTrue(status.getText().toString().endsWith("Enabled"));

        ((android.view.View) status.getParent()).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1362, request.requestCode);
        Activity consent = Launcher.start(request.intent);
        consent.findViewById(R.id.btn_decline).performClick();
        assertTrue(consent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        shadowOf(settings).receiveResult(request.intent, shadowOf(consent).getResultCode(), null);
        assertTrue(statusRow(settings).getText().toString().endsWith("Disabled"));
    }

    private static TextView statusRow(Activity settings) {
        RecyclerView list = settings.findViewById(R.id.settings_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.option_title);
            if (label != null && label.getText().toString().startsWith(settings.getString(R.string.consent_status))) return label;
        }
        throw new AssertionError("no consent status row");
    }
}
