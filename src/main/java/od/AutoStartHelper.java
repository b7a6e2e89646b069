/*
 * Finds a vendor-specific auto-start settings screen on the running device, and tests the device
 * manufacturer against fixed brand names. autoStartIntents builds an ordered list of explicit
 * component intents. findAutoStartIntent walks that list and returns the first one the package
 * manager can resolve, or null if none resolves. The manufacturer checks compare
 * Build.MANUFACTURER without regard to case.
 */
package od;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutoStartHelper {
    /**
     * Only isAutoStartManufacturer reads this list; a manufacturer must equal one entry, ignoring
     * case.
     */
    private static final String[] autoStartManufacturers = {"xiaomi", "oppo", "vivo", "oneplus", "honor", "lenovo"};
    public static final String[] knownManufacturers = {"lenovo", "huawei", "nokia", "motorola", "sony", "google"};
    public static final String[] pixelBrands = {"nexus", "pixel"};
    private final Context context;

    public AutoStartHelper(Context context) {
        this.context = context;
    }

    /**
     * The intent has no action, so whether it resolves depends only on that package and activity
     * existing on the device.
     */
    private final Intent buildIntent(String pgk, String component) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pgk, component));
        return intent;
    }

    /**
     * Order matters because the first resolvable entry wins. Some packages appear more than once
     * with different activity paths, so alternative class names for the same vendor screen are all
     * tried.
     */
    private final List autoStartIntents() {
        List intents = new ArrayList();
        intents.add(buildIntent("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        intents.add(buildIntent("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
        intents.add(buildIntent("com.coloros.safe", "com.coloros.safe.permission.startup.StartupAppListActivity"));
        intents.add(buildIntent("com.coloros.safe", "com.coloros.safe.permission.startupapp.StartupAppListActivity"));
        intents.add(buildIntent("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
        intents.add(buildIntent("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"));
        intents.add(buildIntent("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"));
        intents.add(buildIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
        intents.add(buildIntent("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"));
        intents.add(buildIntent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"));
        intents.add(buildIntent("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
        Intent asusIntent = buildIntent("com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity");
        // The data URI is part of the queried intent, so it must be set before canResolve checks
        // this entry.
        asusIntent.setData(Uri.parse("mobilemanager://function/entry/AutoStart"));
        intents.add(asusIntent);
        return intents;
    }

    /**
     * Returns true when at least one activity matches, so a missing package or class gives false
     * rather than an exception at launch time.
     */
    private final boolean canResolve(Intent intent) {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY
        List list = context.getPackageManager().queryIntentActivities(intent, 65536);
        return !list.isEmpty();
    }

    /**
     * Each call rebuilds the list and queries the package manager once per candidate until one
     * matches. For example, if only the fifth entry (com.coloros.safecenter ...
     * permission.startup) exists, entries one to four fail and the fifth is returned.
     */
    public Intent findAutoStartIntent() {
        Object found;
        Iterator iterator = autoStartIntents().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // A null return means no known vendor screen exists here, and callers must handle
                // that case.
                found = null;
                break;
            }
            found = iterator.next();
            Intent autoStartIntent = (Intent) found;
            if (canResolve(autoStartIntent)) {
                break;
            }
        }
        return (Intent) found;
    }

    /**
     * A null argument gives false, and "XIAOMI" matches "xiaomi".
     */
    public boolean isManufacturer(String manufacturer) {
        return Build.MANUFACTURER.equalsIgnoreCase(manufacturer);
    }

    public boolean isAutoStartManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        for (String brand : autoStartManufacturers) {
            if (manufacturer.equalsIgnoreCase(brand)) {
                return true;
            }
        }
        // Any manufacturer outside the list, including an empty string, ends here.
        return false;
    }
}
