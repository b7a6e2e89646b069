/*
 * Wraps Dexter to request and check Android runtime permissions. askPermissions calls its listener
 * only when every requested permission is granted and shows a toast otherwise, while
 * askPermissionsWithoutBlock calls its listener after any outcome. Both go straight past rationale
 * prompts and send request errors to Timber and AppCrashlytics. checkPermissions is a synchronous
 * check that needs no activity.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.R;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PermissionsUtils {

    /**
     * The listener may be null, and then a full grant is only logged. A denial never reaches the
     * listener, so a caller waiting on it gets no callback.
     */
    public static void askPermissions(final Activity activity, String[] permissions, final PermissionListener listener) {
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        Timber.i("PERMISSIONS ASKED: %s", report.areAllPermissionsGranted());
                        if (!report.areAllPermissionsGranted()) {
                            // The duration 0 equals Toast.LENGTH_SHORT.
                            Toast.makeText(activity, activity.getString(R.string.permissions_error), 0).show();
                        } else if (listener != null){
                            listener.onGranted();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Timber.i("Permissions/ %s", Arrays.toString(permissions.toArray()));
                        // Continuing the token lets Dexter go on to the system dialog; without
                        // this call Dexter does not carry on with the request.
                        token.continuePermissionRequest();
                    }

                })
        .withErrorListener(error -> {
            Timber.e(error.toString());
            AppCrashlytics.logException(new Throwable(error.toString()));
        })
        .onSameThread()
        .check();
    }

    /**
     * Unlike askPermissions, the listener is told after every outcome, so the caller must check
     * for itself which permissions were granted.
     */
    public static void askPermissionsWithoutBlock(Activity activity, String[] permissions, PermissionNonBlockListener listener) {
        Dexter.withActivity(activity)
                .withPermissions(permissions)
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        Timber.i("PERMISSIONS ASKED: %s", report.areAllPermissionsGranted());
                        if (listener != null) {
                            listener.onPermissionsChecked();
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        Timber.i("Permissions/ %s", Arrays.toString(permissions.toArray()));
                        token.continuePermissionRequest();
                    }

                })
                .withErrorListener(error -> {
            Timber.e(error.toString());
            AppCrashlytics.logException(new Throwable(error.toString()));
        })
        .onSameThread()
        .check();
    }

    /**
     * Returns false at the first permission that is not granted; with no permissions passed, the
     * loop does not run and true is returned.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for(String p: permissions) {
            if(ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public interface PermissionListener {
        void onGranted();
    }

    public interface PermissionNonBlockListener {
        void onPermissionsChecked();
    }
}
