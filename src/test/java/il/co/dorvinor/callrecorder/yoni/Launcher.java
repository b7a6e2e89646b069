package il.co.dorvinor.callrecorder.yoni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;

import example.service.api.CallerIdServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.Consumer;

import od.PermissionsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as Android does: Robolectric has built the Application named in the manifest; the
 * launcher activity comes from the manifest's MAIN/LAUNCHER filter, and every activity the program starts
 * afterwards is started in turn.
 */
public final class Launcher {
    private Launcher() {
    }

    public static Activity launch() {
        startServers();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(app, launcher.activityInfo.name));
    }

    /** The program's next start, as after the user closed it: the Application starts again (its onCreate), then the launcher. */
    public static Activity restart() {
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    /** The caller-ID API's stand-in (stubs/), started once unless a test set its own; the app reads callrecorder.callerid.url. */
    private static void startServers() {
        try {
            if (System.getProperty("callrecorder.callerid.url") == null) {
                System.setProperty("callrecorder.callerid.url", new CallerIdServer().start().url());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Goes through the onboarding as a user does on a fresh install: the permissions granted, the contacts
     * consent accepted, the first-launch paywall left with "continue limited"; returns the screen that follows.
     */
    public static Activity toMain() {
        return toMain(screen -> { });
    }

    /** As {@link #toMain()}, handing each screen shown on the way to {@code shown}. */
    public static Activity toMain(Consumer<Activity> shown) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsHelper.REQUIRED_PERMISSIONS);
        shown.accept(launch());
        Activity consent = next(3000);
        shown.accept(consent);
        consent.findViewById(R.id.btn_accept).performClick();
        Activity paywall = next(0);
        try {
            Thread.sleep(2600); // the paywall keeps its buttons hidden for 2.5 s, on a background timer
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        idle(0);
        shown.accept(paywall);
        paywall.findViewById(R.id.btn_continue_limited).performClick();
        Activity main = next(0);
        shown.accept(main);
        return main;
    }

    /** Lets the main looper run for the given time, then starts the activity the program asked for, or returns null. */
    public static Activity next(long millis) {
        idle(millis);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the main thread holds work set for a later time, as a poll or a blink that posts itself again. */
    public static boolean workWaits() {
        idle(0);
        return shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis() > SystemClock.uptimeMillis();
    }
}
