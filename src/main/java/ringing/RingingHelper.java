package ringing;

import timber.log.Timber;

/**
 * What happens when a number on the ignore list rings: the call goes on unrecorded and
 * unannounced to the call listener; it is only logged.
 */
public final class RingingHelper {
    private RingingHelper() {
    }

    public static void onIgnoredCall() {
        Timber.i("Ringing number is on the ignore list");
    }
}
