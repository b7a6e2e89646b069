package util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Device-dependent switches of the UI.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** True when the current locale is written left to right. */
    public static boolean isLeftToRight() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR;
    }
}
