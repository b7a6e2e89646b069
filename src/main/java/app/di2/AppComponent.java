package app.di2;

import app.ui.BaseSubscriptionActivity;

import il.co.dorvinor.callrecorder.yoni.App;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CollectConsentActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;
import il.co.dorvinor.callrecorder.yoni.libraries.AppPreferences;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageView;

import callrecorder.injectors.RecordSelectionActivity;

import app.store.SettingsStore;

/**
 * The component gathers every injector interface it extends, so its users reach all of their
 * inject methods through this one type.
 */
public interface AppComponent extends app.base.BaseInjector, app.base.BaseServiceInjector, app.base.BaseViewInjector, app.feature.FeatureInjector, app.feature.FeatureServiceInjector, app.feature.FeatureViewInjector, app.feature.FeatureDialogInjector, app.feature.FeatureReceiverInjector, app.extra.ExtraInjector, app.extra.ExtraServiceInjector {

  void injectMain(MainActivity activity);

  void injectConsent(CollectConsentActivity activity);

  void injectPremium(MultiPlanPremiumActivity activity);

  void injectCloud(CloudActivity activity);

  void injectFragment(RecordSelectionActivity fragment);

  void injectHolder(BaseSubscriptionActivity view);

  void injectSettings(SettingsActivity view);

  void injectSplash(SplashActivity view);

  void injectTutorial(TutorialActivity view);

  void injectPermissions(PermissionsActivity view);

  void injectContactProfile(ContactProfileActivity view);

  /**
   * The fully qualified name keeps this BaseActivity distinct from other base classes imported
   * here.
   */
  void injectActivity(il.co.dorvinor.callrecorder.yoni.activities.BaseActivity view);

  void injectApp(App view);

  void injectUsageView(TotalUsageView view);

  /**
   * Besides injecting, the component exposes the preferences and the settings store directly.
   */
  AppPreferences getPreferences();

  SettingsStore getSettingsStore();

  /**
   * Each setter returns the builder so calls chain before build; build then yields the component
   * from the module and the repository set on it.
   */
  public interface Builder {

    public Builder setModule(final AppModule module);

    public Builder setRepository(final app.di4.RepositoryComponent repository);

    public AppComponent build();

  }

}
