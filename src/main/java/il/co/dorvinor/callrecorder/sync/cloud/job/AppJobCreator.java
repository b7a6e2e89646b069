/*
 * Maps job tags to jobs for the JobManager: the sync tag yields a new SyncJob, and every SyncJob
 * shares the one SyncController given at construction.
 */
package il.co.dorvinor.callrecorder.sync.cloud.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;

public class AppJobCreator implements JobCreator {

    public static final String SYNC_TAG = "sync_update";

    private final SyncController controller;

    public AppJobCreator(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public Job create(String tag) {
        switch (tag) {
            case SYNC_TAG:
                return new SyncJob(controller);
            // Any other tag yields null, so this creator makes no job for it.
            default:
                return null;
        }
    }
}
