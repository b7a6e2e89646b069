/*
 * Flag that is true on API levels up to Android 9 (P) and false on newer ones.
 */
package com.jalvolin.record.core.models.configs;

import android.os.Build;

public class RecordDevelopConfig {

    public static final boolean useNative = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;
}
