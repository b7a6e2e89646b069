package app.contract;

import android.app.Activity;

import app.flow.LaunchResult;
import app.flow.ScreenState;

public interface ActivityLauncher {

  /**
   * The boolean chooses whether the launch animates; the tag travels with the request.
   */
  LaunchResult launch(Activity activity, ScreenState screen, boolean animate, String tag);

}
