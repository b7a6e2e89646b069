/*
 * Runs one cloud sync pass when the job library fires the sync tag. After a one-off night-window
 * run, it re-enters JobCenter scheduling so that the next run is planned.
 */
package il.co.dorvinor.callrecorder.sync.cloud.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;

public class SyncJob extends Job {

    private final SyncController controller;

    public SyncJob(SyncController controller) {
        this.controller = controller;
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        // The job reports SUCCESS whatever startSynchronization does, as long as it returns
        // without throwing.
        controller.startSynchronization(false);
        // A one-off run falls in the night window, so rescheduling usually finds an hour below 6
        // and switches to the 24-hour periodic job.
        if (params.getIntervalMs() == 0L) { // one-time job
            JobCenter.scheduleSynchronization(); // schedule the next run
        }
        return Result.SUCCESS;
    }
}
