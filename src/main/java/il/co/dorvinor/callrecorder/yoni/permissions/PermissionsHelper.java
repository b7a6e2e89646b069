/*
 * Answers which permissions and system settings the app still lacks, and launches the matching
 * request. The need methods check runtime permission arrays through
 * PermissionsUtils.checkPermissions, or ask PowerManager, Settings and DeviceHelper about the
 * special cases. The request methods either hand an array to PermissionsUtils.askPermissions or
 * open a system settings screen for a result. Autostart has no system check, so its state comes
 * from PermissionStorage, and setAutostartRequested must be called once the user is sent there, or
 * the prompt keeps returning.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.Toast;

import com.jalvolin.record.core.data.CallRecPermissions;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.callerId.model.CallerIdPermissions;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PermissionsHelper {

    /**
     * Request codes passed to startActivityForResult; the caller's result handler tells battery
     * results from overlay results by them, so they must stay distinct.
     */
    public static final int REQUEST_BATTERY = 1360;
    public static final int REQUEST_OVERLAY = 1359;

    /**
     * needRequestAppPermissions returns false only when all four are granted; a single missing one
     * asks again for the whole set.
     */
    public static final String[] APP_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };

    public static final String[] OPPO_PERMISSIONS = {"oppo.permission.OPPO_COMPONENT_SAFE"};

    public static final String[] CALL_RECORD_PERMISSIONS = CallRecPermissions.CALL_RECORD_PERMISSIONS;

    public static final String[] CALLER_ID_PERMISSIONS = CallerIdPermissions.CALLER_ID_PERMISSIONS;

    public static final String[] COLLECT_NUMBERS_PERMISSION = {Manifest.permission.READ_CONTACTS};

    private final Context context;
    private final PermissionStorage permissionStorage;
    private final DeviceHelper deviceHelper;

    @Inject
    public PermissionsHelper(Context context, DeviceHelper deviceHelper, PermissionStorage permissionStorage) {
        this.context = context;
        this.permissionStorage = permissionStorage;
        this.deviceHelper = deviceHelper;
    }

    public boolean hasCollectNumbersPermissions() {
        return PermissionsUtils.checkPermissions(context, COLLECT_NUMBERS_PERMISSION);
    }

    public boolean needRequestAppPermissions() {
        return !PermissionsUtils.checkPermissions(context, APP_PERMISSIONS);
    }

    /**
     * True only on a listed manufacturer, and only until setAutostartRequested has stored the
     * flag; it never checks whether autostart was really enabled.
     */
    public boolean needRequestAutostartPermission() {
        return deviceHelper.isDeviceWithAutostartRestrictions() && !permissionStorage.getAutostartRequested();
    }

    /**
     * The SDK check comes first, so isIgnoringBatteryOptimizations is only called on API 23 and
     * up; older versions and a null PowerManager both give false, so no request is made.
     */
    public boolean needRequestBatteryOptimization() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && pm != null && !pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public boolean needRequestCallerId() {
        return !PermissionsUtils.checkPermissions(context, CALLER_ID_PERMISSIONS);
    }

    public boolean needRequestDraw() {
        // canDrawOverlays needs API 23, so the SDK check short-circuits before it; older versions
        // get false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context);
    }

    /**
     * The permission name is not a platform Manifest constant; a device that does not define it
     * reports it as not granted, so this returns true there.
     */
    public boolean needRequestOppoPermissions() {
        return !PermissionsUtils.checkPermissions(context, OPPO_PERMISSIONS);
    }

    public boolean needRequestRecord() {
        return !PermissionsUtils.checkPermissions(context, CALL_RECORD_PERMISSIONS);
    }

    /**
     * The listener hears only about full success; a partial denial shows a toast from
     * PermissionsUtils instead.
     */
    public void requestAppPermissions(Activity activity, PermissionsUtils.PermissionListener listener) {
        PermissionsUtils.askPermissions(activity, APP_PERMISSIONS, listener);
    }

    /**
     * @return false if no activity handles the request, otherwise true
     */
    public boolean requestBatteryOptimization(Activity activity) {
        // The package URI points the dialog at this app, and REQUEST_BATTERY marks the result for
        // the caller's onActivityResult.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_BATTERY);
            return true;
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            AppCrashlytics.logException(e);
            return false;
        }
    }

    /**
     * Marks autostart as asked, so needRequestAutostartPermission returns false from then on.
     */
    public void setAutostartRequested() {
        permissionStorage.setAutostartRequested();
    }

    /**
     * Like requestBatteryOptimization this call catches ActivityNotFoundException. The
     * toast shows over the settings screen to tell the user what to turn on.
     */
    public void requestDraw(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_OVERLAY);
            Toast.makeText(context, activity.getString(R.string.draw_message), Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException e) {
            Timber.e(e);
            AppCrashlytics.logException(e);
        }
    }

    /**
     * The listener runs only when every permission in the array is granted.
     */
    public void requestRecordPermissions(Activity activity, PermissionsUtils.PermissionListener listener) {
        PermissionsUtils.askPermissions(activity, CALL_RECORD_PERMISSIONS, listener);
    }

    public void requestRequestCallerId(Activity activity, PermissionsUtils.PermissionListener listener) {
        PermissionsUtils.askPermissions(activity, CALLER_ID_PERMISSIONS, listener);
    }

}
