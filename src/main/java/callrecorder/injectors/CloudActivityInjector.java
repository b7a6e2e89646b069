/*
 * Static members-injection setters, each writing one dependency straight into a CloudActivity
 * field. Parameter and field names differ: the SyncListener goes to controller, the
 * NavigatorHolder to navigatorHolder, the SyncManager to syncSettingsRepo and the
 * BillingAvailability to userRepo.
 */
package callrecorder.injectors;


import app.calls.sync.SyncListener;
import app.calls.sync.SyncManager;
import app.purchase.BillingAvailability;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class CloudActivityInjector implements MembersInjector<CloudActivity> {

  public static void injectSyncListener(CloudActivity instance, SyncListener syncListener) {
    instance.controller = syncListener;
  }

  public static void injectAccountService(CloudActivity instance, NavigatorHolder accountService) {
    instance.navigatorHolder = accountService;
  }

  public static void injectSyncManager(CloudActivity instance, SyncManager syncManager) {
    instance.syncSettingsRepo = syncManager;
  }

  public static void injectBillingAvailability(CloudActivity instance,
      BillingAvailability billingAvailability) {
    instance.userRepo = billingAvailability;
  }
}
