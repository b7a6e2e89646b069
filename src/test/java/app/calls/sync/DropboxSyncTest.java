package app.calls.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di3.DatabaseModule;
import app.entity.Record2;
import app.records.Preferences;

import events.RecordEventStore;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;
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

import servers.dropbox.DropboxServer;

/**
 * The Dropbox backend against the replacement server. SyncManager starts it only for premium users, and premium
 * cannot be had here (purchases are checked against the licence key), so the test starts it as SyncManager does.
 */
@RunWith(RobolectricTestRunner.class)
public class DropboxSyncTest {
    private final BlockingQueue<Boolean> results = new ArrayBlockingQueue<>(4);

    @Test
    public void uploadsWithMetadataRestoresCloudOnlyRecordingAndDeletesFromCloud() throws Exception {
        DropboxServer server = DropboxServer.start();
        try {
            Launcher.toMain();
            Application app = RuntimeEnvironment.getApplication();
            AppDatabase db = DatabaseModule.provideDatabase(app);
            TokenStore tokens = new TokenStore(new Preferences(app));
            String token = server.signIn("user-1");
            tokens.setToken(token);
            DropboxSync sync = new DropboxSync(app, new AppRouter(), db, tokens, writer(), new DropboxProperties());

            File dir = CallRecordStorage.getStorageDir(app);
            dir.mkdirs();
            File file = new File(dir, "rec_0501234567.mp3");
            Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
            Record2 recording = new Record2();
            recording.setPath(file.getPath());
            recording.setNumber("0501234567");
            recording.setStartTime(1_000L);
            recording.setEndTime(61_000L);
            recording.setOutgoing(1);
            db.insert(recording);

            assertTrue(runSync(sync));
            assertEquals(Collections.singletonList("/CallRecords/rec_0501234567.mp3"), server.entries(token, "/CallRecords"));
            assertArrayEquals(new byte[]{1, 2, 3, 4}, server.content(token, "/CallRecords/rec_0501234567.mp3"));
            Map<String, String> meta = server.properties(token, "/CallRecords/rec_0501234567.mp3");
            assertEquals("0501234567", meta.get("sync_number"));
            assertEquals("1000", meta.get("sync_start_record"));
            assertEquals("61000", meta.get("sync_end_record"));
            assertEquals("1", meta.get("sync_outgoing"));

            // A new phone: no local recordings. The cloud copy comes down with its metadata (the template of the
            // first run is found again, so its files still match).
            file.delete();
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM records");
            assertTrue(runSync(sync));
            RecordEventStore store = new RecordEventStore(db);
            List<Record> list = store.getAllRecords();
            assertEquals(1, list.size());
            assertEquals("0501234567", list.get(0).getPhoneNumber());
            assertEquals(61_000L, list.get(0).getEndRecord());
            assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(list.get(0).getPath()).toPath()));
            // It shows in the main list.
            Activity main = Launcher.start(new Intent(app, MainActivity.class));
            Launcher.idle(100);
            assertTrue(texts(main.getWindow().getDecorView()).contains("|0501234567|"));

            // Deleted with "delete from cloud": gone from the phone and, after the next sync, from the server.
            store.deleteRecords(Collections.singletonList(list.get(0).getID()), true);
            assertTrue(runSync(sync));
            assertTrue(server.entries(token, "/CallRecords").isEmpty());
            assertFalse(new File(list.get(0).getPath()).exists());

            // A token the server no longer knows ends the sync as failed and leaves cloud sync off.
            tokens.setToken("dbx.revoked");
            assertFalse(runSync(sync));
            assertEquals(null, tokens.getToken());
        } finally {
            server.stop();
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder text = new StringBuilder("|");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    private boolean runSync(DropboxSync sync) throws InterruptedException {
        sync.start();
        Boolean ok = results.poll(20, TimeUnit.SECONDS);
        assertTrue("sync did not finish", ok != null);
        return ok;
    }

    private PreferenceWriter writer() {
        return new PreferenceWriter() {
            @Override
            public void clear() {
            }

            @Override
            public void setCount(int mode) {
            }

            @Override
            public void setFlag(boolean success) {
                results.add(success);
            }
        };
    }
}
