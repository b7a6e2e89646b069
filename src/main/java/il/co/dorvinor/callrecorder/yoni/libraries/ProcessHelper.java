package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Tells the app's main process apart from its auxiliary ones (":remote" services and the like).
 */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    public static boolean isMainProcess(Context context) {
        String name = processName(context);
        // An unknown name is taken as the main process, so start-up work is not skipped.
        return name == null || name.equals(context.getPackageName());
    }

    private static String processName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
