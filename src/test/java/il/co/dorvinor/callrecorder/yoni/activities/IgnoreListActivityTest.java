package il.co.dorvinor.callrecorder.yoni.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.onegravity.contactpicker.core.ContactPickerActivity;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IgnoreListActivityTest {

    /** The phone's contacts: one contact, Dana, with a local mobile number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean lookup = uri.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString());
            if (!lookup && !uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            if (lookup && !PhoneNumberUtils.compare(uri.getLastPathSegment(), "054-123-4567")) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                row[i] = column.equals("display_name") ? "Dana" : column.equals("data1") ? "054-123-4567"
                        : column.equals("data2") ? (Object) ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE : column.endsWith("_id") ? (Object) 7 : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void contacts() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void ignoredNumberIsListedKeptAndNotRecordedUntilRemoved() {
        Activity main = Launcher.toMain();
        IgnoreListActivity screen = (IgnoreListActivity) openFromDrawer(main, 1);

        // Add: the toolbar's add action opens the contact picker; Dana is ticked and confirmed.
        addDana(screen);
        assertEquals("Dana", rowName(screen));

        // Reopened from the drawer, the list still holds Dana; a call from her is not recorded.
        main = openFromDrawer(screen, 0);
        screen = (IgnoreListActivity) openFromDrawer(main, 1);
        assertEquals("Dana", rowName(screen));
        assertNull(callStartsRecorder("+972541234567"));

        // Removed, she is gone from the list and her next call is recorded again.
        list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_button).performClick();
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertNotNull(callStartsRecorder("+972541234567"));
    }

    @Test
    public void contactAddedTwiceIsListedOnceAndGoesWithOneRemoval() {
        IgnoreListActivity screen = (IgnoreListActivity) openFromDrawer(Launcher.toMain(), 1);
        addDana(screen);
        rowName(screen);
        addDana(screen);
        assertEquals("Dana", rowName(screen));
        assertEquals(1, list(screen).getAdapter().getItemCount());
        list(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_button).performClick();
        screen = (IgnoreListActivity) openFromDrawer(openFromDrawer(screen, 0), 1);
        rowName(screen);
        assertEquals(0, list(screen).getAdapter().getItemCount());
    }

    private static void addDana(IgnoreListActivity screen) {
        screen.toolbar.getMenu().performIdentifierAction(R.id.addMenu, 0);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ContactPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity picker = Launcher.start(request.intent);
        ListView contacts = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);
        shadowOf(picker).clickMenuItem(1);
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static Activity openFromDrawer(Activity from, int position) {
        ListView menu = (ListView) ((FragmentActivity) from).getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        menu.performItemClick(menu.getChildAt(position), position, position);
        return Launcher.next(0);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.ignoreList);
    }

    /** Waits for the list's load (a pool thread) and its unfolding (1.5 s), and returns the first row's name. */
    private static String rowName(Activity screen) {
        for (int i = 0; i < 250 && screen.findViewById(R.id.loadingLayout).getVisibility() == View.VISIBLE; i++) {
            sleep();
            Launcher.idle(10);
        }
        Launcher.idle(1600);
        if (list(screen).getChildCount() == 0) return null;
        return ((TextView) list(screen).getChildAt(0).findViewById(R.id.name_text)).getText().toString();
    }

    /** Rings and answers an incoming call as the phone sends it, hangs up, and returns the recorder start if any. */
    static Intent callStartsRecorder(String number) {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, number);
        Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            sleep();
            Launcher.idle(10);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, number);
        sleep();
        Launcher.idle(10);
        return started;
    }

    private static void phoneState(String state, String number) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        Launcher.idle(0);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
