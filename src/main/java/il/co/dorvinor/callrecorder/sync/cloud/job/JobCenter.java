/*
 * Schedules nightly cloud sync jobs through JobManager. initialize registers the job creator; if
 * that throws, the initialized flag turns false and later schedule or cancel calls return at once.
 * scheduleSynchronization first cancels pending sync jobs. During the night it then starts a
 * 24-hour periodic job; at other hours it starts a one-off job that waits for the next night.
 */
package il.co.dorvinor.callrecorder.sync.cloud.job;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import il.co.dorvinor.callrecorder.di.app.AppComponent;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import timber.log.Timber;

public class JobCenter {

    /**
     * Starts true and is cleared only by a failed initialize.
     */
    public static boolean initialized = true;

    public static void initialize(Context context) {
        try {
            JobManager.create(context).addJobCreator(new AppJobCreator(
                    AppComponent.get().getSyncController()));
        } catch (Exception e) {
            Crashlytics.logException(e);
            Timber.e(e);
            initialized = false;
        }
    }

    public static void scheduleSynchronization() {
        if (!initialized) return;
        cancelSynchronization();

        DateTime now = DateTime.now();
        if (isIsNight(now)) {
            schedulePeriodicJob();
        } else {
            int hour = now.getHourOfDay();
            scheduleToWaitNight(hour);
        }
    }

    public static void cancelSynchronization() {
        if (!initialized) return;
        Timber.i("CLOUD/ SCHEDULE/ cancelled");
        JobManager.instance().cancelAllForTag(AppJobCreator.SYNC_TAG);
    }

    private static void schedulePeriodicJob() {
        new JobRequest.Builder(AppJobCreator.SYNC_TAG)
                .setPeriodic(TimeUnit.HOURS.toMillis(24))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .build()
                .schedule();
        Timber.i("CLOUD/ SCHEDULE/ periodic");
    }

    private static void scheduleToWaitNight(int hour) {
        // The hours to midnight come from whole hours only. At 15:40, for example, toNight is 9,
        // so the window opens 9 to 15 hours later, roughly 00:40 to 06:40.
        int toNight = 24 - hour;
        new JobRequest.Builder(AppJobCreator.SYNC_TAG)
                .setExecutionWindow(
                        TimeUnit.HOURS.toMillis(toNight),
                        TimeUnit.HOURS.toMillis(toNight + 6))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .build()
                .schedule();
        Timber.i("CLOUD/ SCHEDULE/ to night %s %s", toNight, toNight + 6);
    }

    /**
     * Night means hours 0 through 5.
     */
    private static boolean isIsNight(DateTime now) {
        int hour = now.getHourOfDay();
        return hour < 6;
    }

}
