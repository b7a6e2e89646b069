package od;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.di.ColorIds;
import app.di.TextIds;

import ef.ListUtils;

import fc.ErrorReporter;

import lh.Logger;

import pf.Callback;

import qf.Checks;

import zf.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Stateless wrapper over Dexter permission requests and the rationale dialog.
 */
public final class PermissionHelper {
    public static final PermissionHelper instance;

    public interface PermissionCallback {
        void onGranted();
    }

    static {
        PermissionHelper permissionHelper = new PermissionHelper();
        instance = permissionHelper;
    }

    private PermissionHelper() {
    }

    /**
     * Fills in defaults from a bit mask: bit 4 turns the settings dialog off, bit 8 turns the
     * toast on, and bit 32 drops onDenied. For example, a mask of 12 gives no settings dialog and
     * a toast, whatever values were passed.
     */
    public static void requestPermissionsWithDefaults$default(PermissionHelper permissionHelper, Activity activity, String[] permissions, boolean showSettingsDialog, boolean showToast, Callback onGranted, Callback onDenied, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            showSettingsDialog = false;
        }
        boolean toast = (defaultsMask & 8) != 0 ? true : showToast;
        if ((defaultsMask & 32) != 0) {
            onDenied = null;
        }
        permissionHelper.requestPermissionsWithCallbacks(activity, permissions, showSettingsDialog, toast, onGranted, onDenied);
    }

    /**
     * The denial handling, meaning the toast, the settings dialog and the onDenied call, lives in
     * PermissionsListener; Dexter errors are only reported, and no callback runs for them.
     */
    public final void requestPermissionsWithCallbacks(Activity activity, String[] permissions, boolean showSettingsDialog, boolean showToast, Callback onGranted, Callback onDenied) {
        Checks.checkParameterIsNotNull(activity, "activity");
        Checks.checkParameterIsNotNull(permissions, "permissions");
        Checks.checkParameterIsNotNull(onGranted, "onGranted");
        // onSameThread makes Dexter deliver the listener calls on the calling thread rather than
        // on the main thread.
        Dexter.withContext(activity).withPermissions(Arrays.copyOf(permissions, permissions.length)).withListener(new PermissionsListener(onGranted, showSettingsDialog, activity, showToast, onDenied)).withErrorListener(PermissionHelper::requestPermissionsWithCallbacks$lambda$0).onSameThread().check();
    }

    /**
     * True only when every permission is granted; an empty list returns true.
     */
    public final boolean hasPermissions(Context context, String... permissions) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(permissions, "permissions");
        for (String permission : permissions) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls the callback after the check whether or not the permissions were granted, so callers
     * must check the grant themselves.
     */
    public static final void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        Checks.checkParameterIsNotNull(activity, "activity");
        Checks.checkParameterIsNotNull(permissions, "permissions");
        Checks.checkParameterIsNotNull(callback, "listener");
        Dexter.withActivity(activity).withPermissions(Arrays.copyOf(permissions, permissions.length)).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
                Checks.checkParameterIsNotNull(list, "permissions");
                Checks.checkParameterIsNotNull(permissionToken, "token");
                Logger.instance.log("Permissions/ " + ListUtils.joinToString$default((Iterable) list, null, null, null, 0, null, null, 63, null));
                // Continues to the system prompt without showing any rationale.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                Checks.checkParameterIsNotNull(multiplePermissionsReport, "report");
                Logger.instance.log("PERMISSIONS ASKED: " + multiplePermissionsReport.areAllPermissionsGranted());
                callback.onGranted();
            }
        }).withErrorListener(PermissionHelper::requestPermissions$lambda$1).onSameThread().check();
    }

    /**
     * Shows a dialog naming the permission, with Cancel and an Open Settings button, and returns
     * the dialog it has already shown.
     */
    public final AlertDialog showPermissionRationale(Activity activity, String permission) {
        Checks.checkParameterIsNotNull(activity, "activity");
        Checks.checkParameterIsNotNull(permission, "permission");
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
        builder.m(activity.getString(TextIds.permissionDialogTitle));
        StringBuilder message = new StringBuilder().append(activity.getString(TextIds.permissionDialogMessagePrefix)).append(' ')
                .append(instance.permissionLabel(activity, permission)).append(' ')
                .append(activity.getString(TextIds.permissionDialogMessageSuffix));
        AlertDialog.Builder builder2 = builder.g(message.toString());
        builder2.i(activity.getString(TextIds.permissionDialogCancel), (dialogInterface, which) -> showPermissionRationale$lambda$3$lambda$2(dialogInterface, which));
        builder2.k(activity.getString(TextIds.permissionDialogSettings), (dialogInterface, which) -> showPermissionRationale$lambda$4(activity, dialogInterface, which));
        // The dialog can be dismissed with the back button or an outside tap, in which case no
        // button action runs.
        builder2.d(true);
        AlertDialog alertDialog = builder2.a();
        alertDialog.show();
        // The button can be looked up only after show(); -2 is the negative (cancel) button.
        alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(activity, ColorIds.dismissColor));
        Checks.checkExpressionValueIsNotNull(alertDialog, "Builder(activity)\n      …missColor))\n            }");
        return alertDialog;
    }

    /**
     * Gives a short uppercase label for the permission; unknown permissions fall back to the name
     * without the "android.permission." prefix, e.g. "CAMERA".
     */
    private final String permissionLabel(Context context, String permission) {
        String label = switch (permission) {
            case "android.permission.POST_NOTIFICATIONS" -> "Notifications";
            case "android.permission.READ_CONTACTS" -> "Contacts";
            // The storage permissions and READ_MEDIA_AUDIO all share one label, so the user sees
            // the same group name for each.
            case "android.permission.READ_EXTERNAL_STORAGE" -> "Music and audio";
            case "android.permission.WRITE_EXTERNAL_STORAGE" -> "Music and audio";
            case "android.permission.READ_MEDIA_AUDIO" -> "Music and audio";
            case "android.permission.READ_PHONE_STATE" -> "Phone";
            case "android.permission.RECORD_AUDIO" -> "Microphone";
            default -> StringUtils.replace(permission, "android.permission.", "", false, 4, null);
        };
        return label.toUpperCase(Locale.ROOT);
    }

    private static final void requestPermissionsWithCallbacks$lambda$0(DexterError error) {
        ErrorReporter.instance.report(new Throwable(error.toString()));
    }

    private static final void requestPermissions$lambda$1(DexterError error) {
        ErrorReporter.instance.report(new Throwable(error.toString()));
    }

    private static final void showPermissionRationale$lambda$3$lambda$2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void showPermissionRationale$lambda$4(Activity $activity, DialogInterface dialog, int which) {
        Checks.checkParameterIsNotNull($activity, "$activity");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + $activity.getPackageName()));
        // Request code 10001 lets the caller tell a return from Settings apart from other results.
        $activity.startActivityForResult(intent, 10001);
    }
}
