package il.co.dorvinor.callrecorder.yoni.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.rateus.dialog.RateUsDialog;
import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUsHelperTest {
    @Test
    public void rateUsFromTheDrawerLeadsToTheStoreOrToFeedback() {
        FragmentActivity main = (FragmentActivity) Launcher.toMain();

        View dialog = openFromDrawer(main);
        dialog.findViewById(R.id.rateus_star4).performClick();
        Launcher.idle(3000);
        dialog.findViewById(R.id.rateus_rate_on_store_button).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertFalse(RateUsDialog.isSettingEnabled(main)); // rated: no more automatic prompts

        dialog = openFromDrawer(main);
        dialog.findViewById(R.id.rateus_star1).performClick();
        Launcher.idle(3000);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateus_feedback_input).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rateus_submit_button).getVisibility());
    }

    @Test
    public void closingTheDialogCallsItsListener() {
        FragmentActivity main = (FragmentActivity) Launcher.toMain();
        AtomicInteger dismissed = new AtomicInteger();
        assertTrue(RateUsHelper.maybeShowRateUs(main, false, true, dismissed::incrementAndGet));
        Launcher.idle(3000);
        shown(main).findViewById(R.id.rateus_close_button).performClick();
        Launcher.idle(0);
        assertEquals(1, dismissed.get());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rate_us_dialog"));
    }

    /** A dialog left before its card showed, or turned with the phone, leaves nothing running on the main thread. */
    @Test
    public void aDialogLeftEarlyOrTurnedLeavesNothingRunning() {
        FragmentActivity main = (FragmentActivity) Launcher.toMain();
        assertTrue(RateUsHelper.maybeShowRateUs(main, false, true, null));
        main.getSupportFragmentManager().executePendingTransactions(); // shown; the card waits to be laid out
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate_us_dialog")).getDialog().onBackPressed();
        Launcher.idle(10000);
        assertFalse(Launcher.workWaits());

        openFromDrawer(main).findViewById(R.id.rateus_star1).performClick();
        Launcher.idle(3000); // the feedback field and its blinking cursor
        main.recreate();
        Launcher.idle(10000);
        assertFalse(Launcher.workWaits());
    }

    /** The player and the profile ask without force: every third ask, at most once a day, never after rating. */
    @Test
    public void unforcedAsksShowOnEveryThirdCallOnceADayUntilRated() {
        FragmentActivity main = (FragmentActivity) Launcher.toMain();
        RateUsDialog.setSettingEnabled(main, true);
        assertFalse(RateUsHelper.maybeShowRateUs(main, false, false, null));
        assertFalse(RateUsHelper.maybeShowRateUs(main, false, false, null));
        assertTrue(RateUsHelper.maybeShowRateUs(main, false, false, null));
        for (int i = 0; i < 3; i++) {
            assertFalse(RateUsHelper.maybeShowRateUs(main, false, false, null)); // the sixth falls on the same day
        }
        RateUsDialog.setSettingEnabled(main, false);
        for (int i = 0; i < 3; i++) {
            assertFalse(RateUsHelper.maybeShowRateUs(main, false, false, null));
        }
    }

    private static View openFromDrawer(FragmentActivity main) {
        ListView menu = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        Launcher.idle(3000); // the card's intro animation
        return shown(main);
    }

    private static View shown(FragmentActivity main) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("rate_us_dialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog().getWindow().getDecorView();
    }
}
