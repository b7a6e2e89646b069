package com.eltaria.handler.core.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import timber.log.Timber;

/**
 * Take care of specific android version processing.
 */
public class CallReceiverUtils {
    private static final String LOG_TAG = CallReceiverUtils.class.getSimpleName();

    /**
     * Check for read call permission availability.
     *
     * @param context Some Android Context.
     * @return True if permission is granted, false otherwise.
     */
    public static boolean hasPermissionForTwiceIntent(Context context) {
        // Only READ_CALL_LOG is checked.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED;
        Timber.tag(LOG_TAG).i("Has permission %s", hasPermission);
        return hasPermission;
    }

    /**
     * Check if we should handle double intent received or not.
     * From android 28 - not handling second intent.
     *
     * @return True if should skip second intent.
     */
    public static boolean shouldSkipEmptyIntent() {
        // Android P (API 28) and later skip the second, empty intent.
        boolean shouldSkip = Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
        Timber.tag(LOG_TAG).i("Should skip %s", shouldSkip);
        // Recomputes the same check rather than returning shouldSkip; both agree.
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P;
    }
}
