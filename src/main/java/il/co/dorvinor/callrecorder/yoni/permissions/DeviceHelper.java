/*
 * Decides from Build.MANUFACTURER whether the device comes from a maker listed as restricting app
 * autostart, and finds a settings screen where the user can allow it. getAutostartIntent builds a
 * fixed list of explicit component intents and returns the first one the package manager can
 * resolve, or null when none resolves. The context given at construction is used only for that
 * package manager query. The class is an injected Singleton, so one instance can be shared.
 */
package il.co.dorvinor.callrecorder.yoni.permissions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceHelper {

    public static final String XIAOMI = "xiaomi";
    public static final String OPPO = "oppo";
    public static final String VIVO = "vivo";
    public static final String ONE_PLUS = "oneplus";
    public static final String NOKIA = "nokia";
    public static final String HONOR = "honor";
    public static final String MOTO = "motorola";
    public static final String SONY = "sony";
    public static final String LENOVO = "lenovo";
    public static final String HUAWEI = "huawei";
    public static final String NEXUS = "nexus";
    public static final String GOOGLE = "google";
    public static final String PIXEL = "pixel";

    /**
     * Compared case-insensitively with Build.MANUFACTURER by isDeviceWithAutostartRestrictions, so
     * adding a maker here makes PermissionsHelper start asking that maker's devices for autostart.
     */
    private final static String[] DEVICES_WITH_AUTOSTART_RESTRICTIONS = {XIAOMI, OPPO, VIVO, ONE_PLUS, HONOR, LENOVO};
    public final static String[] MANUFACTURERS_WITH_NON_WORKING_RECORDER = {LENOVO, HUAWEI, NOKIA, MOTO, SONY, GOOGLE};
    public final static String[] MODELS_WITH_NON_WORKING_RECORDER = {NEXUS, PIXEL};

    private final Context context;

    @Inject
    public DeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds an explicit intent that targets one activity by package and class, so whether it
     * resolves depends only on that component existing on this device.
     */
    private Intent createIntent(String packageName, String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        return intent;
    }

    /**
     * Order matters: getAutostartIntent returns the first entry that resolves, so earlier entries
     * win when a device has more than one of these screens. A package can appear with several
     * class names, and each is tried in turn.
     */
    private List<Intent> getAutostartIntentList() {
        List<Intent> intents = new ArrayList<>();
        intents.add(createIntent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        intents.add(createIntent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
        intents.add(createIntent("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity"));
        intents.add(createIntent("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity"));
        intents.add(createIntent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        intents.add(createIntent("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));
        intents.add(createIntent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        intents.add(createIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
        intents.add(createIntent("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
        intents.add(createIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        intents.add(createIntent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));

        createIntent("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity")
                .setData(Uri.parse("mobilemanager://function/entry/AutoStart"));
        intents.add(createIntent("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"));
        return intents;
    }

    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which a plain
     * startActivity with this intent needs; an empty list means nothing on this device can start
     * it.
     */
    private boolean intentHasActivities(Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Callers must handle null, which comes back when no listed screen exists. Example: if only
     * the fourth entry resolves, the first three queries return empty lists and that fourth intent
     * is returned.
     */
    public Intent getAutostartIntent() {
        List<Intent> intents = getAutostartIntentList();
        for (Intent intent : intents) {
            if (intentHasActivities(intent)) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Compares the manufacturer, not the model, and ignores case, so an upper-case manufacturer
     * string still matches a lower-case constant.
     */
    public boolean isDevice(String deviceName) {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.equalsIgnoreCase(deviceName);
    }

    /**
     * Applies the same case-insensitive match as isDevice to each restricted maker in turn and
     * stops at the first hit.
     */
    public boolean isDeviceWithAutostartRestrictions() {
        String manufacturer = Build.MANUFACTURER;
        for (String deviceName : DEVICES_WITH_AUTOSTART_RESTRICTIONS)
            if (manufacturer.equalsIgnoreCase(deviceName))
                return true;
        return false;
    }

}
