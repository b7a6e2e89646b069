package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConsentTest {
    /** The consent manager is a process-wide singleton; each test starts a fresh process and leaves none behind. */
    @Before
    @After
    public void freshProcess() {
        AdConsent.setInstance(null);
    }

    @Test
    public void anEeaUserGetsTheConsentDialogFromSettingsAndTheChoiceIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        FragmentActivity main = (FragmentActivity) Launcher.toMain();

        ListView menu = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        SettingsActivity settings = (SettingsActivity) Launcher.next(0);
        RecyclerView list = settings.findViewById(R.id.settings_list);
        View row = rowWithText(list, settings.getString(R.string.ad_consent));
        assertNotNull(row); // the row is there only for EEA users
        row.performClick();
        Launcher.idle(0);

        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("consent_dialog");
        assertTrue(dialog.getDialog().isShowing());
        TextView lessRelevant = dialog.requireView().findViewById(R.id.second_button);
        assertEquals(settings.getString(R.string.rennetec_no_btn), lessRelevant.getText().toString());
        lessRelevant.performClick();
        Launcher.idle(0);

        assertNull(settings.getSupportFragmentManager().findFragmentByTag("consent_dialog"));
        assertFalse(new ConsentPreferences(app).hasConsent());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());

        // opened again and left with Back: the dialog closes and the choice stays
        row.performClick();
        Launcher.idle(0);
        dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("consent_dialog");
        dialog.getDialog().onBackPressed();
        Launcher.idle(0);
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("consent_dialog"));
        assertFalse(new ConsentPreferences(app).hasConsent());
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
    }

    @Test
    public void outsideTheEeaSettingsOffersNoAdConsent() {
        FragmentActivity main = (FragmentActivity) Launcher.toMain();
        ListView menu = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        menu.performItemClick(menu.getChildAt(4), 4, 4);
        SettingsActivity settings = (SettingsActivity) Launcher.next(0);
        assertNull(rowWithText(settings.findViewById(R.id.settings_list), settings.getString(R.string.ad_consent)));
        assertFalse(AdConsent.requireInstance().isEea());
        // asked anyway, nothing is shown and nothing is due
        assertTrue(AdConsent.requireInstance().requestConsent(settings, true, null));
        Launcher.idle(0);
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("consent_dialog"));
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
