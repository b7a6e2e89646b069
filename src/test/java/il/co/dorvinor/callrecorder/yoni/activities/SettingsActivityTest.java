package il.co.dorvinor.callrecorder.yoni.activities;

import static il.co.dorvinor.callrecorder.yoni.activities.IgnoreListActivityTest.callStartsRecorder;
import static il.co.dorvinor.callrecorder.yoni.activities.IgnoreListActivityTest.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void incomingSwitchStopsIncomingRecordingAndKeepsItsStateAndPolicyOpens() {
        Activity settings = openFromDrawer(Launcher.toMain(), 4);
        assertEquals(SettingsActivity.class, settings.getClass());
        assertTrue(toggle(settings, 0).isChecked());
        row(settings, 0).performClick();
        assertFalse(toggle(settings, 0).isChecked());
        assertNull(callStartsRecorder("+972501112233"));

        settings = openFromDrawer(openFromDrawer(settings, 0), 4);
        assertFalse(toggle(settings, 0).isChecked());
        assertTrue(toggle(settings, 1).isChecked());
        row(settings, 0).performClick(); // on again: the next incoming call is recorded
        assertNotNull(callStartsRecorder("+972501112233"));

        // The privacy-policy row opens the policy page in a browser.
        row(settings, 3).performClick();
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(settings.getString(R.string.privacy_policy_url), browser.getDataString());
    }

    public static View row(Activity settings, int position) {
        RecyclerView list = settings.findViewById(R.id.settings_list);
        Launcher.idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static CompoundButton toggle(Activity settings, int position) {
        return row(settings, position).findViewById(R.id.option_switch);
    }
}
