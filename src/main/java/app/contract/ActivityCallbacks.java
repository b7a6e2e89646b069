package app.contract;

import android.app.Activity;

/**
 * Paired callbacks for an activity coming to the foreground and leaving it.
 */
public interface ActivityCallbacks {

  void onActivityResumed(Activity activity);

  void onActivityPaused(Activity activity);

}
