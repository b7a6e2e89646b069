package app.callerid;

import static il.co.dorvinor.callrecorder.yoni.activities.IgnoreListActivityTest.openFromDrawer;
import static il.co.dorvinor.callrecorder.yoni.activities.SettingsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewIds;
import app.di3.DatabaseModule;
import app.di3.NetworkModule;
import app.di5.SubscriptionService;
import events.RecordEventStore;
import example.service.api.CallerIdServer;
import il.co.dorvinor.callrecorder.yoni.Launcher;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.activities.PlayRecordActivity;
import il.co.dorvinor.callrecorder.yoni.features.callerId.CallerIdRequest;
import il.co.dorvinor.callrecorder.yoni.features.callerId.IdentifyApi;
import il.co.dorvinor.callrecorder.yoni.features.callerId.Person;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CallerIdResolverTest {
    private static CallerIdServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new CallerIdServer().start();
        System.setProperty("callrecorder.callerid.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("callrecorder.callerid.url");
    }

    @Test
    public void unknownCallerIsNamedInTheListAndThePlayerAndTheSecondLookupComesFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        server.put("1", "2025550143", "ann lee");
        addRecording(app, "2025550143");
        addRecording(app, "2025550199");

        Activity main = Launcher.toMain();
        TextView name = waitForText(main, "Ann Lee");
        assertNotNull("the looked-up name shows in the list", name);
        assertNotNull("a number the server doesn't know stays a number", waitForText(main, "(202) 555-0199"));
        assertEquals(1, Collections.frequency(server.asked(), "12025550143"));
        assertEquals(1, Collections.frequency(server.asked(), "12025550199"));
        int asked = server.asked().size();

        View row = name;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.play_button).performClick();
        Activity player = Launcher.next(0);
        assertTrue(player instanceof PlayRecordActivity);
        assertNotNull("the player shows the name", waitForText(player.findViewById(ViewIds.primary_name), "Ann Lee"));
        assertEquals("answered from the cache, no new request", asked, server.asked().size());
    }

    @Test
    public void detectUnknownCallersSwitchedOffShowsTheNumberWithoutAskingTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        server.put("1", "2025550177", "cy young");
        Activity main = Launcher.toMain();
        addRecording(app, "2025550177");

        main = switchDetection(main); // off
        assertNotNull(waitForText(main, "(202) 555-0177"));
        assertNull("no name while detection is off", waitForText(main, "Cy Young"));
        assertFalse(server.asked().contains("12025550177"));
        assertNotNull("on again: the name shows", waitForText(switchDetection(main), "Cy Young"));
    }

    /** Settings (drawer) -> taps "Detect unknown callers" -> back to the recordings (drawer). */
    private static Activity switchDetection(Activity main) {
        Activity settings = openFromDrawer(main, 4);
        row(settings, 2).performClick();
        return openFromDrawer(settings, 0);
    }

    @Test
    public void withoutSimCountryAnInternationalNumberIsFoundAndSpamReportsAreKept() throws Exception {
        // Robolectric's default telephony has no SIM country: the national number can't be parsed and goes as it is
        server.put("1", "2025550111", "bob");
        CallerIdResolver resolver = SubscriptionService.INSTANCE.getMainComponent().getCallerIdResolver();
        Map names = (Map) resolver.lookupCommon(Arrays.asList("+12025550111", "0541234567")).blockingGet();
        assertEquals("Bob", ((Person) names.get("+12025550111")).getName());
        assertEquals("", ((Person) names.get("0541234567")).getName());
        assertTrue(server.asked().contains("00541234567"));

        IdentifyApi api = new NetworkModule().provideApi(NetworkModule.provideRetrofit(NetworkModule.provideConverterFactory(),
                NetworkModule.provideCallAdapterFactory(), new NetworkModule().provideHttpClient(RuntimeEnvironment.getApplication())));
        api.reportSpam(new CallerIdRequest("1", "2025550122", "2025550122")).blockingAwait();
        api.reportSpam(new CallerIdRequest("1", "2025550122", "2025550122")).blockingAwait();
        assertEquals(2, server.spamReports("1", "2025550122"));
        assertTrue(api.identify(Arrays.asList(new CallerIdRequest("1", "2025550122", null))).blockingGet().get(0).spam);
    }

    @Test
    public void withoutTelephonyAnInternationalNumberIsStillFound() {
        // a device without telephony reads no SIM country at all
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(null);
        server.put("1", "2025550133", "dan");
        CallerIdResolver resolver = SubscriptionService.INSTANCE.getMainComponent().getCallerIdResolver();
        Map names = (Map) resolver.lookupCommon(Arrays.asList("+12025550133")).blockingGet();
        assertEquals("Dan", ((Person) names.get("+12025550133")).getName());
    }

    @Test
    public void aSimFromAProtectedCountryAsksTheServerNothing() {
        // Czechia, an EU member like every protected country
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cz");
        server.put("420", "601234567", "eva");
        CallerIdResolver resolver = SubscriptionService.INSTANCE.getMainComponent().getCallerIdResolver();
        assertTrue(((Map) resolver.lookupCommon(Arrays.asList("+420601234567")).blockingGet()).isEmpty());
        assertFalse(server.asked().contains("420601234567"));
    }

    private static void addRecording(Application app, String number) throws IOException {
        File file = new File(app.getFilesDir(), number + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        long now = System.currentTimeMillis();
        new RecordEventStore(DatabaseModule.provideDatabase(app)).addRecord(new Record(0, number, file.getPath(), now - 3000, now, 0));
    }

    /** Runs the main looper until a visible text view under root shows the text (the lookup runs on an io thread). */
    private static TextView waitForText(Object root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Launcher.idle(10);
            TextView found = find(root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root, text);
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
