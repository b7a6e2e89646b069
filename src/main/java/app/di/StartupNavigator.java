/*
 * Decides which screen opens at app start and launches it as the root of a fresh task.
 * navigateToNextScreen runs four checks in fixed order (permissions, consent, tutorial, premium
 * offer); each one starts its screen and returns true when it applies, which stops the chain, and
 * if none applies the main screen opens. The checks read PermissionsHelper, ConsentPreferences,
 * BillingAvailability and AppConfig, and only the premium check writes state, clearing the
 * first-run flag for premium users.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import il.co.dorvinor.callrecorder.yoni.activities.CollectConsentActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.CoffeeFirstPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;

import app.purchase.BillingAvailability;
import app.purchase.ConsentPreferences;
import config.AppConfig;
import kotlin.NoWhenBranchMatchedException;
import od.PermissionsHelper;

/**
 * Opens the first screen the user still has to go through, in priority order,
 * or the main screen when there is none.
 */
public final class StartupNavigator {
  private final Context context;
  private final AppConfig appConfig;
  private final PermissionsHelper permissionsHelper;
  private final ConsentPreferences userStorage;
  private final BillingAvailability userRepository;

  public StartupNavigator(Context context,
      AppConfig appConfig,
      PermissionsHelper permissionsHelper,
      ConsentPreferences userStorage,
      BillingAvailability userRepository) {
    this.context = context;
    this.appConfig = appConfig;
    this.permissionsHelper = permissionsHelper;
    this.userStorage = userStorage;
    this.userRepository = userRepository;
  }

  public final void navigateToNextScreen() {
    // Short-circuit || skips every later check once one returns true, so exactly one activity
    // starts per call. Example: with permissions granted but consent missing,
    // CollectConsentActivity starts and the tutorial and premium checks never run.
    boolean handled =
        showPermissionsIfNeeded()
            || showConsentIfNeeded()
            || showTutorialIfNeeded()
            || showPremiumIfNeeded();

    if (!handled) {
      startActivity(MainActivity.class, null);
    }
  }

  private boolean showPermissionsIfNeeded() {
    if (!permissionsHelper.hasRequiredPermissions()) {
      startActivity(PermissionsActivity.class, null);
      return true;
    }
    return false;
  }

  private boolean showConsentIfNeeded() {
    boolean consentCollected = userStorage.isConsentCollected();
    if (!consentCollected) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("first_time", true);
      startActivity(CollectConsentActivity.class, bundle);
      return true;
    }
    return false;
  }

  private boolean showTutorialIfNeeded() {
    boolean shouldShow = permissionsHelper.shouldShowTutorial();
    if (shouldShow) {
      startActivity(TutorialActivity.class, null);
      return true;
    }
    return false;
  }

  private boolean showPremiumIfNeeded() {
    // isPremium is queried before the first-run test, so it runs on every call even when its
    // answer goes unused.
    boolean isAppPremium = userRepository.isPremium();

    boolean firstRun = userStorage.isFirstRun();
    if (!firstRun) {
      return false;
    }

    // A premium user on first run has the flag cleared and gets false, so navigation falls through
    // to MainActivity.
    if (isAppPremium) {
      userStorage.setFirstRun(false);
      return false;
    }

    Class<?> dest;
    Bundle extras = null;

    // MULTI opens the multi-plan screen with welcome_mode=true; OLD and FALLBACK share the
    // coffee-first screen with no extras; any other constant throws NoWhenBranchMatchedException,
    // and a null screen type throws NullPointerException at the switch.
    switch (appConfig.getIapScreenType()) {
      case MULTI:
        dest = MultiPlanPremiumActivity.class;
        extras = new Bundle();
        extras.putBoolean("welcome_mode", true);
        break;
      case OLD:
      case FALLBACK:
        dest = CoffeeFirstPremiumActivity.class;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    startActivity(dest, extras);
    return true;
  }

  private void startActivity(Class<?> activity, Bundle extras) {
    Intent i = new Intent(context, activity);
    // NEW_TASK lets a non-Activity context start an activity, and CLEAR_TASK empties that task
    // first, so Back cannot return to the screen that called this.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    if (extras != null) {
      i.putExtras(extras);
    }
    context.startActivity(i);
  }
}
