package net.fendalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import il.co.dorvinor.callrecorder.yoni.Launcher;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    private static ReportServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReportServer();
        System.setProperty("callrecorder.report.url", server.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("callrecorder.report.url");
        server.close();
    }

    @Test
    public void theStartReportIsSentUntilAcknowledged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the server does not know the app yet: its answer fails the report, which goes to crash reporting and stays unsent
        waitFor(() -> crashLog().contains("Wrong status: unknown_package"));
        assertTrue(server.reports().isEmpty());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("report_sent", false));

        server.addPackage(app.getPackageName());
        Launcher.restart();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("report_sent", false));
        assertEquals(1, server.reports().size());
        JsonObject report = server.reports().get(0);
        assertEquals("report", report.get("type").getAsString());
        assertEquals(app.getPackageName(), report.get("package_name").getAsString());
        String details = report.getAsJsonObject("device_details").getAsJsonArray("data").toString();
        assertTrue(details, details.contains("{\"name\":\"model\",\"value\":\"" + Build.MODEL + "\"}"));
        assertTrue(details, details.contains("\"name\":\"sdk_int\",\"value\":\"" + Build.VERSION.SDK_INT + "\""));

        int tries = ShadowLog.getLogsForTag(ReportManager.TAG).size();
        Launcher.restart();
        assertEquals("a sent report is not sent again", tries, ShadowLog.getLogsForTag(ReportManager.TAG).size());
        assertEquals(1, server.reports().size());
    }

    private static String crashLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
