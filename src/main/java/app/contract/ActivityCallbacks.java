package app.contract;

import android.app.Activity;

/**
 * Paired callbacks for an activity coming to the foreground and leaving it.
 */
public interface ActivityCallbacks {

  /**
   * The main screen was created; the billing service binds to it.
   */
  void attach(Activity activity);

  void onActivityResumed(Activity activity);

  void onActivityPaused(Activity activity);

}
