package app.di5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.telephony.TelephonyManager;

import app.di.TextIds;
import app.notify.WhitelistDatabase;

import com.eltaria.handler.AcrCallScreeningService;
import com.jalvolin.record.core.data.service.AudioRecordService;

import di.RecordComponent;

import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.libraries.SortRecords;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;

/**
 * Record a call: phone-state broadcasts -> call handler -> recording service -> MP3 file, row and
 * notifications. The test plays Android's part for services: it starts the service the program asked
 * for and destroys it when the program stops it. Each test names its own (empty) instrumented package,
 * which gives it a sandbox of its own: the app's process-wide components (SubscriptionService's cache,
 * RecordComponent, HelperComponent) are built once per sandbox, as once per process on a phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRecorderServiceTest {
    private static final String NUMBER = "+15551234567";
    private static final int RATE = 44100;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    @Config(instrumentedPackages = "isolated.record")
    public void incomingCallIsRecordedToMp3ListedAndNotified() throws Exception {
        Launcher.toMain();
        phone(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, NUMBER);
        recordTwoSeconds();
        Record row = awaitListed();
        File mp3 = new File(row.path);
        byte[] head = new byte[3];
        try (FileInputStream in = new FileInputStream(mp3)) {
            in.read(head);
        }
        assertTrue(mp3.getName().endsWith(".mp3") && mp3.getParentFile().getName().equals("callRecordsApp"));
        assertTrue("MP3 frame sync", (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0 || new String(head).equals("ID3"));
        assertTrue(mp3.length() > 2 * 32000 / 8 * 3 / 4); // about 2 s at 32 kbit/s
        assertEquals(NUMBER, row.phoneNumber);
        assertEquals("Call recorded: " + NUMBER, notificationText());

        // a call hung up at once: its recording is thrown away, and no "Call recorded" is posted for it
        app.getSystemService(NotificationManager.class).cancelAll();
        phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550000004");
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, "+15550000004");
        ServiceController<AudioRecordService> service = startRequestedService();
        File dir = mp3.getParentFile();
        for (int i = 0; i < 100 && dir.list().length == 1; i++) {
            Thread.sleep(20);
        }
        phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550000004");
        service.destroy();
        for (int i = 0; i < 100 && dir.list().length > 1; i++) {
            settle();
        }
        assertEquals(1, dir.list().length);
        settle();
        assertNull(notifications().getNotification(1002));
    }

    @Test
    @Config(instrumentedPackages = "isolated.ignored")
    public void ignoredNumberOrIncomingSwitchedOffIsNotRecorded() {
        Launcher.toMain();
        phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550000003"); // a missed call
        phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550000003");
        assertNull(shadowOf(app).getNextStartedService());
        new WhitelistDatabase(app).addContact(NUMBER, 1);
        call(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        assertNull(shadowOf(app).getNextStartedService());
        // allowed to read the call log, the app gets each state twice, first without the number
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        for (String state : new String[]{TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE}) {
            phone(state, null);
            phone(state, NUMBER);
        }
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);

        SubscriptionService.INSTANCE.getMainComponent().getPreferenceStore().putBoolean("in_call_record", false);
        call(TelephonyManager.EXTRA_STATE_RINGING, "+15550000001");
        assertNull(shadowOf(app).getNextStartedService());
        // an outgoing call is still recorded
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550000002"));
        call(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    @Config(instrumentedPackages = "isolated.screening")
    public void screenedCallIsAllowedAndRecordedWithTheScreenedNumber() throws Exception {
        Launcher.toMain();
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        AcrCallScreeningService screening = Robolectric.buildService(AcrCallScreeningService.class).create().get();
        // a screened call that no state follows is dropped after 10 s, so the next call keeps its own number
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        screening.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:+15550000005")).build());
        RxJavaPlugins.setComputationSchedulerHandler(null);
        settle();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        settle();
        screening.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:" + NUMBER)).build());
        assertFalse(shadowOf(screening).getLastRespondToCallInput().get().getCallResponse().getDisallowCall());
        assertNull(shadowOf(app).getNextStartedService());
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null); // without the call log permission the number is not sent
        recordTwoSeconds();
        awaitListed();
        assertFalse(RecordComponent.getInstance().getComponent().isRecording());
        assertEquals("Call recorded: " + NUMBER, notificationText());
    }

    @Test
    @Config(instrumentedPackages = "isolated.permissions")
    public void missingPermissionsPostTheNoticeInsteadOfRecording() {
        Launcher.launch(); // fresh install: nothing granted yet
        call(TelephonyManager.EXTRA_STATE_RINGING, NUMBER);
        assertNull(shadowOf(app).getNextStartedService());
        Notification notice = notifications().getNotification(100);
        assertNotNull(notice);
        assertEquals(app.getString(TextIds.permissionsNotificationText), notice.extras.getString(Notification.EXTRA_TITLE));
    }

    /** A call that starts in the given state, is answered or dialled, and ends. */
    private void call(String first, String number) {
        if (!TelephonyManager.EXTRA_STATE_IDLE.equals(first)) {
            phone(first, number);
        }
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, number);
        phone(TelephonyManager.EXTRA_STATE_IDLE, number);
    }

    private void phone(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        settle();
    }

    /** The ignore-list lookup runs on a background thread and answers on the main looper. */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            Launcher.idle(0);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Launcher.idle(0);
    }

    /** The recording service the program asked for records two seconds of tone; then the call ends and it is stopped. */
    private void recordTwoSeconds() throws InterruptedException {
        AtomicLong fed = feedTone(2 * RATE);
        ServiceController<AudioRecordService> service = startRequestedService();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification()); // "Recording call"
        File dir = new File(app.getExternalFilesDir("Music"), "callRecordsApp");
        for (int i = 0; i < 200 && (fed.get() < 2 * RATE || dir.list().length == 0); i++) {
            Thread.sleep(50);
        }
        // Robolectric's MediaMetadataRetriever does not decode: it is told the length of the audio fed
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(dir.listFiles()[0])),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.destroy();
    }

    private String notificationText() {
        return notifications().getNotification(1002).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private ServiceController<AudioRecordService> startRequestedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertNotNull(intent);
        return Robolectric.buildService(AudioRecordService.class, intent).create().startCommand(0, 1);
    }

    /** The saving runs on a background thread; the main screen lists the recording once its row is written. */
    private Record awaitListed() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            settle();
            MainActivity main = (MainActivity) Launcher.start(new Intent(app, MainActivity.class));
            for (Record r : main.getRecords(SortRecords.FILTER_ALL_CALLS)) {
                if (r.path != null) {
                    return r;
                }
            }
        }
        throw new AssertionError("recording not listed");
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The microphone: a 440 Hz tone of the given length delivered in real time, then nothing. */
    private static AtomicLong feedTone(long samples) {
        AtomicLong fed = new AtomicLong();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                int n = (int) Math.max(0, Math.min(size, samples - fed.get()));
                for (int i = 0; i < n; i++) {
                    buffer[offset + i] = (short) (8000 * Math.sin(fed.getAndIncrement() * 2 * Math.PI * 440 / RATE));
                }
                try {
                    Thread.sleep(Math.max(10, n * 1000L / RATE));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return n;
            }
        });
        return fed;
    }
}
