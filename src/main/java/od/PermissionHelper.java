/*
 * Runtime-permission helpers built on Dexter, exposed through a singleton.
 * requestPermissionsWithCallbacks hands the report to PermissionsListener, which may call back
 * into showPermissionRationale to send the user to the app's settings page. requestPermissions is
 * a simpler path that invokes its callback after every check, whatever was granted. hasPermissions
 * only checks and never prompts. Dexter errors from either request path go to ErrorReporter.
 */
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import reporting.ErrorReporter;

import timber.log.Timber;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PermissionHelper {
    public static final PermissionHelper instance;

    /**
     * requestPermissions calls this once the permission check finishes, whether the permissions
     * were granted or denied.
     */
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
     * Kotlin default-argument bridge: mask bit 4 is showSettingsDialog (default false), bit 8 is
     * showToast (default true) and bit 32 is onDenied (default null). For example, mask 36 yields
     * no settings dialog, the caller's showToast value, and no denial callback.
     */
    public static void requestPermissionsWithDefaults$default(PermissionHelper permissionHelper, Activity activity, String[] permissions, boolean showSettingsDialog, boolean showToast, Function0 onGranted, Function0 onDenied, int defaultsMask, Object marker) {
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
     * onDenied may be null; the listener then skips it. onSameThread has Dexter deliver listener
     * callbacks on the thread that called check.
     */
    public final void requestPermissionsWithCallbacks(Activity activity, String[] permissions, boolean showSettingsDialog, boolean showToast, Function0 onGranted, Function0 onDenied) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        Dexter.withContext(activity).withPermissions(Arrays.copyOf(permissions, permissions.length)).withListener(new PermissionsListener(onGranted, showSettingsDialog, activity, showToast, onDenied)).withErrorListener(PermissionHelper::requestPermissionsWithCallbacks$lambda$0).onSameThread().check();
    }

    /**
     * Stops at the first permission that is not granted (0 is PERMISSION_GRANTED). An empty array
     * returns true.
     */
    public final boolean hasPermissions(Context context, String... permissions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike requestPermissionsWithCallbacks, there is no denial branch here. The null check
     * reports a null callback under the name "listener".
     */
    public static final void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(callback, "listener");
        Dexter.withActivity(activity).withPermissions(Arrays.copyOf(permissions, permissions.length)).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
                Intrinsics.checkNotNullParameter(list, "permissions");
                Intrinsics.checkNotNullParameter(permissionToken, "token");
                Timber.d("Permissions/ " + CollectionsKt.joinToString((Iterable) list, ", ", "", "", -1, "...", null));
                // Continuing the request lets the system dialog appear without an explanation
                // first; if neither continue nor cancel is called, Dexter stops requesting.
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                Intrinsics.checkNotNullParameter(multiplePermissionsReport, "report");
                Timber.d("PERMISSIONS ASKED: " + multiplePermissionsReport.areAllPermissionsGranted());
                // The callback fires even when permissions were denied; only the log line records
                // the outcome.
                callback.onGranted();
            }
        }).withErrorListener(PermissionHelper::requestPermissions$lambda$1).onSameThread().check();
    }

    /**
     * The message is the prefix text, the permission's label and the suffix text, joined with
     * spaces. Cancel only dismisses the dialog, and Settings opens this app's details page. The
     * dialog is returned already shown.
     */
    public final AlertDialog showPermissionRationale(Activity activity, String permission) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permission, "permission");
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
        builder.setTitle(activity.getString(TextIds.permissionDialogTitle));
        StringBuilder message = new StringBuilder().append(activity.getString(TextIds.permissionDialogMessagePrefix)).append(' ')
                .append(instance.permissionLabel(activity, permission)).append(' ')
                .append(activity.getString(TextIds.permissionDialogMessageSuffix));
        AlertDialog.Builder builder2 = builder.setMessage(message.toString());
        builder2.setNegativeButton(activity.getString(TextIds.permissionDialogCancel), (dialogInterface, which) -> showPermissionRationale$lambda$3$lambda$2(dialogInterface, which));
        builder2.setPositiveButton(activity.getString(TextIds.permissionDialogSettings), (dialogInterface, which) -> showPermissionRationale$lambda$4(activity, dialogInterface, which));
        builder2.setCancelable(true);
        AlertDialog alertDialog = builder2.create();
        alertDialog.show();
        // Buttons exist only after show(), so the Cancel colour (-2 is BUTTON_NEGATIVE) can only
        // be set at this point.
        alertDialog.getButton(-2).setTextColor(ContextCompat.getColor(activity, ColorIds.dismissColor));
        Intrinsics.checkNotNullExpressionValue(alertDialog, "Builder(activity)\n      …missColor))\n            }");
        return alertDialog;
    }

    /**
     * Both storage permissions and READ_MEDIA_AUDIO share one label. Unknown permissions lose the
     * "android.permission." prefix, so "android.permission.CAMERA" becomes "CAMERA". Every result
     * is upper-cased, so RECORD_AUDIO gives "MICROPHONE".
     */
    private final String permissionLabel(Context context, String permission) {
        String label = switch (permission) {
            case "android.permission.POST_NOTIFICATIONS" -> "Notifications";
            case "android.permission.READ_CONTACTS" -> "Contacts";
            case "android.permission.READ_EXTERNAL_STORAGE" -> "Music and audio";
            case "android.permission.WRITE_EXTERNAL_STORAGE" -> "Music and audio";
            case "android.permission.READ_MEDIA_AUDIO" -> "Music and audio";
            case "android.permission.READ_PHONE_STATE" -> "Phone";
            case "android.permission.RECORD_AUDIO" -> "Microphone";
            default -> StringsKt.replace(permission, "android.permission.", "", false);
        };
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        return label.toUpperCase(Locale.ROOT);
    }

    /**
     * The DexterError is wrapped in a Throwable so the reporter receives its text as the message.
     */
    private static final void requestPermissionsWithCallbacks$lambda$0(DexterError error) {
        ErrorReporter.report(new Throwable(error.toString()));
    }

    private static final void requestPermissions$lambda$1(DexterError error) {
        ErrorReporter.report(new Throwable(error.toString()));
    }

    private static final void showPermissionRationale$lambda$3$lambda$2(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static final void showPermissionRationale$lambda$4(Activity $activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter($activity, "$activity");
        // The "package:" URI points the details screen at this app rather than at another app.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + $activity.getPackageName()));
        // Request code 10001 lets the activity recognise its return from the settings screen.
        $activity.startActivityForResult(intent, 10001);
    }
}
