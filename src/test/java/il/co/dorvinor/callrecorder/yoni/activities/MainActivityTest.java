package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.di5.SubscriptionService;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeRegularPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.fragments.CallsFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import model.RecordingDetails;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String DANA = "0501111111", EREZ = "0502222222";
    private final List<File> files = new ArrayList<>();

    /** Three recordings saved as the recorder saves them, in no particular order: Dana 3 days ago and today (in), Erez yesterday (out). */
    private MainActivity mainWithRecordings() throws IOException {
        DateTime today = DateTime.now().withTimeAtStartOfDay().plusMinutes(5);
        save(DANA, 0, today.minusDays(3));
        save(DANA, 0, today);
        save(EREZ, 1, today.minusDays(1));
        return (MainActivity) Launcher.toMain();
    }

    private void save(String number, int type, DateTime date) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), number + "_" + date.getMillis() + ".mp3");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        files.add(file);
        SubscriptionService.INSTANCE.getMainComponent().getRecordingRepository()
                .insert(new RecordingDetails(number, file.getPath(), type, date.getMillis(), 65_000));
    }

    /** The shown tab's list, one "heading: name" per row, rows drawn. */
    private static List<String> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof CallsFragment) || !fragment.isResumed()) continue;
            RecyclerView list = fragment.getView().findViewById(R.id.rv_calls);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                Record record = ((CallsFragment) fragment).getRecords().get(i);
                rows.add(record.date + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.contact_name)).getText().toString().replaceAll("\\D", ""));
            }
            return rows;
        }
        throw new AssertionError("no list shown");
    }

    private static View row(MainActivity main, int index) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CallsFragment && fragment.isResumed()) {
                return ((RecyclerView) fragment.getView().findViewById(R.id.rv_calls)).getChildAt(index);
            }
        }
        throw new AssertionError("no list shown");
    }

    @Test
    public void listsTheRecordingsNewestFirstUnderDayHeadingsPerFilter() throws IOException {
        MainActivity main = mainWithRecordings();
        List<String> all = shown(main);
        assertEquals(3, all.size());
        assertEquals("Today: " + DANA, all.get(0));
        assertEquals("Yesterday: " + EREZ, all.get(1));
        assertTrue(all.get(2), all.get(2).endsWith(DANA) && !all.get(2).startsWith("Today") && !all.get(2).startsWith("Yesterday"));

        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(1).select(); // incoming
        Launcher.idle(0);
        assertEquals(List.of(all.get(0), all.get(2)), shown(main));
        tabs.getTabAt(2).select(); // outgoing
        Launcher.idle(0);
        assertEquals(List.of(all.get(1)), shown(main));
    }

    @Test
    public void twoSelectedAndDeletedLoseTheirRowsAndFiles() throws IOException {
        MainActivity main = mainWithRecordings();
        assertTrue("the long press is consumed, so no click undoes it", row(main, 0).performLongClick()); // the selection starts
        row(main, 2).performClick();
        main.getWindow().getDecorView().findViewById(R.id.menu_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(200);

        List<String> left = shown(main);
        assertEquals(1, left.size());
        assertTrue(left.get(0).endsWith(EREZ));
        assertFalse(files.get(0).exists());
        assertFalse(files.get(1).exists());
        assertTrue(files.get(2).exists());
        // gone from the database too: a new start lists only Erez's
        Launcher.launch();
        assertEquals(1, shown((MainActivity) Launcher.next(3000)).size());
    }

    @Test
    public void playButtonOpensThePlayerWhichPlaysTheRecording() throws IOException {
        MainActivity main = mainWithRecordings();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files.get(1).getPath()), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        row(main, 0).findViewById(R.id.play_button).performClick();
        ShadowChoreographer.setPaused(true); // the seek bar's animation moves with the clock, not at once
        Activity player = Launcher.next(0);
        assertEquals(PlayRecordActivity.class, player.getClass());
        Launcher.idle(3000);
        SeekBar seekBar = player.findViewById(R.id.seek_bar);
        assertEquals(65_000, seekBar.getMax());
        // the position label follows the playing player, once a second
        assertEquals("00:03", ((TextView) player.findViewById(R.id.current_time)).getText().toString());

        // played to the end: a tap plays it again, the next one pauses it
        Launcher.idle(63_000);
        ImageView play = player.findViewById(R.id.play_button);
        play.performClick();
        play.performClick();
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareByAnUnpaidUserOpensThePaywall() throws IOException {
        MainActivity main = mainWithRecordings();
        row(main, 0).findViewById(R.id.share_button).performClick();
        Activity next = Launcher.next(0);
        assertTrue(next.getClass().getName(), next.getClass().getSimpleName().endsWith("PremiumActivity"));
    }

    @Test
    public void rowOpensTheContactProfileWithThatNumbersRecordings() throws IOException {
        MainActivity main = mainWithRecordings();
        row(main, 0).performClick();
        Activity profile = Launcher.next(0);
        assertEquals(ContactProfileActivity.class, profile.getClass());
        RecyclerView list = profile.findViewById(R.id.activity__recordsList);
        assertEquals(DANA, ((TextView) profile.findViewById(R.id.activity__ContactProfileActivity__nameView)).getText().toString().replaceAll("\\D", ""));
        assertEquals(2, recordRows(list).size());

        // one of them selected and deleted there
        assertTrue(recordRows(list).get(0).performLongClick());
        profile.getWindow().getDecorView().findViewById(R.id.menu_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(200);
        assertEquals(1, recordRows(list).size());
        assertFalse(files.get(1).exists());
    }

    private static List<View> recordRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 0) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void drawerItemsOpenWhatTheirTitlesSay() throws IOException {
        MainActivity main = mainWithRecordings();
        ListView menu = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        String[] titles = new String[menu.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) menu.getAdapter().getView(i, null, menu)).getText().toString();
        }
        assertEquals(List.of("Ignore list", "Go premium", "Rate us", "Settings", "Cloud backup"), List.of(titles).subList(1, 6));
        Class<?>[] opens = {null, IgnoreListActivity.class, CoffeeRegularPremiumActivity.class, null, SettingsActivity.class, CloudActivity.class};
        for (int i = 1; i < opens.length; i++) {
            menu.performItemClick(menu.getChildAt(i), i, i);
            Launcher.idle(0);
            if (opens[i] == null) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing()); // rate us
                ShadowDialog.getLatestDialog().dismiss();
            } else {
                assertEquals(titles[i], opens[i].getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
            }
        }
    }
}
