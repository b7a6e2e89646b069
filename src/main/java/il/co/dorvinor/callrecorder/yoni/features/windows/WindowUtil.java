/*
 * Picks overlay window types by API level. From Android O both methods return
 * TYPE_APPLICATION_OVERLAY, the overlay type apps must use there. Before O they return the phone
 * type or the system-error type.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows;

import android.os.Build;
import android.view.WindowManager;

public class WindowUtil {

    public static int getType(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    public static int getFloatingType(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
    }
}
