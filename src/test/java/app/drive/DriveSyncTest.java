package app.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.app.Application;

import app.calls.sync.CallRecordStorage;
import app.calls.sync.PreferenceWriter;
import app.di3.DatabaseModule;
import app.entity.Record2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import events.RecordEventStore;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.commands.Forward;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.Screens;

import servers.drive.DriveServer;

/**
 * The Google Drive backend against the replacement server. SyncManager starts it only for premium users, and premium
 * cannot be had here (purchases are checked against the licence key), so the test starts it as SyncManager does.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveSyncTest {
    private final BlockingQueue<Object> events = new ArrayBlockingQueue<>(8);

    @Test
    public void uploadsWithMetadataRestoresCloudOnlyRecordingAndDeletesFromCloud() throws Exception {
        DriveServer server = DriveServer.start();
        try {
            Launcher.toMain();
            Application app = RuntimeEnvironment.getApplication();
            AppDatabase db = DatabaseModule.provideDatabase(app);
            AppRouter router = new AppRouter();
            Cicerone.create(router).getNavigatorHolder().setNavigator(commands -> events.add(((Forward) commands[0]).getScreen()));
            DriveSync sync = new DriveSync(app, router, db, writer(), new GDriveProperties());

            File dir = CallRecordStorage.getStorageDir(app);
            dir.mkdirs();
            File file = new File(dir, "rec_0501234567.mp3");
            Files.write(file.toPath(), new byte[]{5, 6, 7});
            Record2 recording = new Record2();
            recording.setPath(file.getPath());
            recording.setNumber("0501234567");
            recording.setStartTime(2_000L);
            recording.setEndTime(32_000L);
            recording.setOutgoing(0);
            db.insert(recording);

            // Not signed in: the backend asks for Google sign-in; the user signs in with their account.
            sync.load();
            Screens.ScreenGoogleIn signIn = (Screens.ScreenGoogleIn) events.poll(5, TimeUnit.SECONDS);
            GoogleSignIn.signIn(app, signIn.intent, new Account("user@example.com", "com.google"));
            sync.load();
            assertEquals(1, events.poll(5, TimeUnit.SECONDS));

            String token = "ya29.local.user@example.com";
            assertEquals(true, runSync(sync));
            assertEquals(Arrays.asList("CallRecords", "rec_0501234567.mp3"), server.files(token));
            assertArrayEquals(new byte[]{5, 6, 7}, server.content(token, "rec_0501234567.mp3"));
            Map<String, String> meta = server.appProperties(token, "rec_0501234567.mp3");
            assertEquals("0501234567", meta.get(new GDriveProperties().getNumberProperty()));
            assertEquals("32000", meta.get(new GDriveProperties().getEndRecordProperty()));

            // A new phone: no local recordings. The Drive copy comes down with its metadata.
            file.delete();
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM records");
            assertEquals(true, runSync(sync));
            RecordEventStore store = new RecordEventStore(db);
            List<Record> list = store.getAllRecords();
            assertEquals(1, list.size());
            assertEquals("0501234567", list.get(0).getPhoneNumber());
            assertEquals(2_000L, list.get(0).getStartRecord());
            assertArrayEquals(new byte[]{5, 6, 7}, Files.readAllBytes(new File(list.get(0).getPath()).toPath()));

            // Deleted with "delete from cloud": after the next sync it is gone from Drive too.
            store.deleteRecords(Collections.singletonList(list.get(0).getID()), true);
            assertEquals(true, runSync(sync));
            assertEquals(Collections.singletonList("CallRecords"), server.files(token));
        } finally {
            server.stop();
        }
    }

    private Object runSync(DriveSync sync) throws InterruptedException {
        sync.start();
        return events.poll(20, TimeUnit.SECONDS);
    }

    private PreferenceWriter writer() {
        return new PreferenceWriter() {
            @Override
            public void clear() {
            }

            @Override
            public void setCount(int mode) {
                events.add(mode);
            }

            @Override
            public void setFlag(boolean success) {
                events.add(success);
            }
        };
    }
}
