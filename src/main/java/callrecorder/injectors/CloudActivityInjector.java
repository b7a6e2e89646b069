package callrecorder.injectors;

import account.AccountService;

import app.calls.sync.SyncListener;
import app.calls.sync.SyncManager;
import app.purchase.BillingAvailability;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;

/**
 * Member injection helpers for CloudActivity; each assigns one dependency directly to its field.
 */
public abstract class CloudActivityInjector implements MembersInjector<CloudActivity> {

  /**
   * Assigns the listener as given; no null check is made.
   */
  public static void injectSyncListener(CloudActivity instance, SyncListener syncListener) {
    instance.syncListener = syncListener;
  }

  public static void injectAccountService(CloudActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectSyncManager(CloudActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * Assigns billing availability to its field without checks.
   */
  public static void injectBillingAvailability(CloudActivity instance,
      BillingAvailability billingAvailability) {
    instance.billingAvailability = billingAvailability;
  }
}
