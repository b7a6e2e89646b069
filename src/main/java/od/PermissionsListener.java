/*
 * Dexter listener used by requestPermissionsWithCallbacks to choose between the granted and denied
 * paths. When every permission is granted, onGranted runs. From API 33, a report whose single
 * denial is POST_NOTIFICATIONS also counts as granted. Otherwise it finds the first permanently
 * denied permission, skipping notifications from API 33, and shows the settings rationale for it
 * if that option is on. If no dialog is shown, an optional toast appears, and onDenied then runs
 * when it is set.
 */
package od;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.di.TextIds;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.Iterator;
import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {
    final Activity activity;
    final Function0 onDenied;
    final Function0 onGranted;
    final boolean showSettingsDialog;
    final boolean showToast;

    /**
     * The argument order onGranted, showSettingsDialog, activity, showToast, onDenied must match
     * the call in PermissionHelper, since both flags are plain booleans.
     */
    PermissionsListener(Function0 callback, boolean z, Activity activity2, boolean z2, Function0 callback2) {
        this.onGranted = callback;
        this.showSettingsDialog = z;
        this.activity = activity2;
        this.showToast = z2;
        this.onDenied = callback2;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        Intrinsics.checkNotNullParameter(permissionToken, "token");
        Timber.d("Permissions/ " + CollectionsKt.joinToString((Iterable) list, ", ", "", "", -1, "...", null));
        // Continuing the request lets the system prompt appear without any custom explanation.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        PermissionDeniedResponse permanentlyDenied;
        Intrinsics.checkNotNullParameter(multiplePermissionsReport, "report");
        if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            // While true, a permanently denied POST_NOTIFICATIONS is ignored when choosing which
            // permission the settings dialog names.
            boolean nullExempted = true;
            // On Android 13+, a denied notification permission alone counts as granted
            if (Build.VERSION.SDK_INT >= 33 && multiplePermissionsReport.getDeniedPermissionResponses().size() == 1) {
                List deniedResponses = multiplePermissionsReport.getDeniedPermissionResponses();
                Intrinsics.checkNotNullExpressionValue(deniedResponses, "report.deniedPermissionResponses");
                // For example, on API 34 with READ_CONTACTS granted and only POST_NOTIFICATIONS
                // denied, onGranted runs with no toast, no dialog and no onDenied call.
                if (Intrinsics.areEqual(((PermissionDeniedResponse) CollectionsKt.first(deniedResponses)).getPermissionName(), "android.permission.POST_NOTIFICATIONS")) {
                    onGranted.invoke();
                    return;
                }
            }
            if (Build.VERSION.SDK_INT < 33) {
                // Below API 33 a notification denial is treated like any other denial.
                nullExempted = false;
            }
            Iterable deniedResponses = multiplePermissionsReport.getDeniedPermissionResponses();
            Intrinsics.checkNotNullExpressionValue(deniedResponses, "report.deniedPermissionResponses");
            Iterator iterator = deniedResponses.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    permanentlyDenied = null;
                    break;
                }
                PermissionDeniedResponse it = (PermissionDeniedResponse) iterator.next();
                // For example, on API 33 with POST_NOTIFICATIONS and READ_CONTACTS both
                // permanently denied, the first is skipped and READ_CONTACTS is chosen; below API
                // 33 POST_NOTIFICATIONS would be chosen.
                if (it.isPermanentlyDenied() && (!nullExempted || !Intrinsics.areEqual(it.getPermissionName(), "android.permission.POST_NOTIFICATIONS"))) {
                    permanentlyDenied = it;
                    break;
                }
            }
            PermissionDeniedResponse response = permanentlyDenied;
            // The toast appears only when no dialog does: either nothing was permanently denied or
            // settings dialogs are off. Toast length 0 is the short duration.
            if (response == null || !showSettingsDialog) {
                if (showToast) {
                    Context context = activity;
                    Toast.makeText(context, context.getString(TextIds.permissionDenied), 0).show();
                }
            } else {
                PermissionHelper permissionHelper = PermissionHelper.instance;
                Activity activity2 = activity;
                String permissionName = response.getPermissionName();
                Intrinsics.checkNotNullExpressionValue(permissionName, "permanentlyDenied.permissionName");
                permissionHelper.showPermissionRationale(activity2, permissionName);
            }
            // The dialog does not block, so onDenied runs while the dialog may still be on screen.
            Function0 callback = onDenied;
            if (callback != null) {
                callback.invoke();
                return;
            }
            return;
        }
        // Reached only when every requested permission was granted.
        onGranted.invoke();
    }
}
