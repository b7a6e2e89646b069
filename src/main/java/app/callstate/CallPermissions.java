/*
 * Static checks that log their result through Timber before returning it; the class is abstract
 * and holds no state.
 */
package app.callstate;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

public abstract class CallPermissions {

    public static boolean hasCallLogPermission(Context context) {
        // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, only when the
        // permission is held.
        boolean granted = ContextCompat.checkSelfPermission(context, "android.permission.READ_CALL_LOG") == 0;
        Timber.i("Has permission %s", granted);
        return granted;
    }

    public static boolean shouldSkipCheck() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean skip = sdkInt >= 28;
        Timber.i("Should skip %s", skip);
        return skip;
    }
}
