/*
 * Contract that starts a screen, given as a Single, from an activity, returning a Completable.
 */
package app.contract;

import android.app.Activity;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ActivityLauncher {

  Completable launch(Activity activity, Single screen, boolean animate, String tag);

}
