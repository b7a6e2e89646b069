package app.callstate;

import android.app.role.RoleManager;
import android.content.Context;
import android.os.Build;

/**
 * Whether the call-screening service takes part in call detection: it does when the app holds the
 * call-screening role, and then every call also arrives through onDialed.
 */
public final class CallChecker {
    private final Context context;

    public CallChecker(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        RoleManager roleManager = context.getSystemService(RoleManager.class);
        return roleManager != null && roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }
}
