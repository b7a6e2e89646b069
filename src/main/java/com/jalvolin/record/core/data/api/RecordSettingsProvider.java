/*
 * Reports which recording method to use: 1 on API 23 and up, or on API 22 boards whose name
 * contains msm89, and 0 everywhere else.
 */
package com.jalvolin.record.core.data.api;

import android.os.Build;

public class RecordSettingsProvider {

    public static RecordSettingsProvider createDefaultProvider() {
        return new RecordSettingsProvider();
    }

    public int getRecordMethod() {
        if (Build.VERSION.SDK_INT >= 23 ||
                (Build.VERSION.SDK_INT == 22 && Build.BOARD.contains("msm89"))) return 1;
        return 0;
    }
}
