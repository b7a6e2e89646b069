/*
 * Decides which screen to open at launch and starts it. openMainActivity checks, in order, the app
 * permissions, the autostart permission and a first-launch premium offer. The first check that
 * applies starts its own activity and stops the chain; MainActivity starts only when none applies.
 * Every screen started here replaces the current task. notifyCallerIdSuggested separately records
 * a flag in CallerIdStorage.
 */
package il.co.dorvinor.callrecorder.yoni;

import android.content.Context;
import android.content.Intent;

import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity;
import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserStorage;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeFirstPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Navigator {
    private final Context context;
    private final PermissionsHelper ph;
    private final CallerIdStorage callerIdStorage;
    private final UserStorage userStorage;

    @Inject
    public Navigator(Context context, PermissionsHelper ph, CallerIdStorage callerIdStorage, UserStorage userStorage) {
        this.context = context;
        this.ph = ph;
        this.callerIdStorage = callerIdStorage;
        this.userStorage = userStorage;
    }

    private boolean needShowAutostartPermissionScreen() {
        if (ph.needRequestAutostartPermission()) {
            Intent tutorialIntent = new Intent(context, TutorialActivity.class);
            // NEW_TASK is required because the injected Context may not be an Activity. CLEAR_TASK
            // drops earlier screens so Back cannot return to them.
            tutorialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(tutorialIntent);
            return true;
        }

        return false;
    }

    private boolean needShowFirstIapScreen() {
        boolean isPremium = userStorage.isUserPremium();

        // Example: on a first launch with no premium, CoffeeFirstPremiumActivity starts and true
        // is returned, with the flag left set. On a first launch with premium, the flag is cleared
        // and false is returned, so MainActivity opens.
        if (userStorage.isFirstLaunch()) {
            if (!isPremium) {
                Intent intent = new Intent(context, CoffeeFirstPremiumActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                return true;
            } else {
                userStorage.setFirstLaunch(false);
            }
        }
        return false;
    }

    private boolean needShowPermissionsScreen() {
        if (ph.needRequestAppPermissions()) {
            Intent tutorialIntent = new Intent(context, PermissionsActivity.class);
            tutorialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(tutorialIntent);
            return true;
        }

        return false;
    }

    public void notifyCallerIdSuggested() {
        callerIdStorage.setCallerIdSuggested(true);
    }

    public void openMainActivity() {
        // Short-circuit order matters here: a later check runs only if the earlier ones returned
        // false. So needShowFirstIapScreen can clear the first-launch flag only after both
        // permission checks pass.
        if (needShowPermissionsScreen() || needShowAutostartPermissionScreen() || needShowFirstIapScreen()) {
            return;
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
