/*
 * Members-injection setter that stores the SyncManager in cloudSettings, which showDeleteDialog
 * reads to decide whether to offer the cloud-deletion choice.
 */
package callrecorder.injectors;

import app.calls.sync.SyncManager;

import dagger.MembersInjector;

public abstract class RecordSelectionActivityInjector implements MembersInjector<RecordSelectionActivity> {

  public static void injectCloudSettings(RecordSelectionActivity instance, SyncManager cloudSettings) {
    instance.cloudSettings = cloudSettings;
  }
}
