package il.co.dorvinor.callrecorder.yoni.libraries;

import android.os.Build;
import android.text.TextUtils;

public class DeviceUtils {

    /**
     * Build.MANUFACTURER is compared without regard to case, so any capitalization matches.
     */
    private static String ONE_PLUS_MANUFACTURER = "oneplus";

    public static boolean isOnePlusDevice() {
        return isDeviceManufacturerBy(ONE_PLUS_MANUFACTURER);
    }

    private static boolean isDeviceManufacturerBy(String manufacturer) {
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }


}
