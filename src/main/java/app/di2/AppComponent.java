/*
 * Declares an application dependency graph. Getter methods hand out shared objects, such as the
 * context, audio source and sink, call event listener, number matcher and caller ID resolver, to
 * code that reads them from the graph. The inject methods fill fields on activities, a view and
 * the application object that were created elsewhere. The nested Builder receives an AppModule and
 * a component from the app.di4 package before build returns an instance.
 */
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
import il.co.dorvinor.callrecorder.yoni.libraries.PreferenceStore;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageView;

import callrecorder.injectors.RecordSelectionActivity;

import app.calls.sync.SyncListener;

/**
 * Extending these dependency contracts lets one component instance be handed to any code that asks
 * for one of them.
 */
public interface AppComponent extends api.ContextApi, api.DatabaseApi, api.PreferencesApi, api.ListenersApi, api.AudioSettingsApi,
    com.jalvolin.bad_device.api.BadDeviceAppDependencies, com.jalvolin.bad_device.api.BadDeviceLibDependencies {

  /**
   * Provision methods the feature libraries (recorder, call handler) read from the graph.
   */
  android.content.Context getContext();

  app.compat.BooleanHolder getPhoneStateRepository();

  domain.DbClient getRecordingRepository();

  audio.AudioSource getAudioSource();

  app.compat.TimedValue getPermissionRepository();

  config.ThemeSettings getSubscriptionRepository();

  app.compat.StringPair getStorageRepository();

  config.ThemeConfig getAnalyticsRepository();

  audio.AudioSink getAudioSink();

  recorder.StorageConfig getConfigRepository();

  config.ColorPalette getBillingRepository();

  app.compat.TypeRange getCallStateRepository();

  listeners.CallEventListener getCallEventListener();

  matcher.NumberMatcher getNumberChecker();

  app.callerid.CallerIdResolver getCallerIdResolver();

  app.settings.BillingSettings getRecordingStore();

  /**
   * Hands out all RecordingListener objects together as one Set instead of a single listener.
   */
  java.util.Set<com.jalvolin.record.core.data.api.RecordingListener> getEventSet();

  /**
   * Each inject method fills the dependencies of an object the caller already created; nothing is
   * returned.
   */
  void inject(MainActivity activity);

  void inject(CollectConsentActivity activity);

  void inject(MultiPlanPremiumActivity activity);

  void inject(CloudActivity activity);

  void inject(RecordSelectionActivity fragment);

  /**
   * Same role as the inject overloads but under a distinct name, as with the splash, tutorial and
   * base record variants below.
   */
  void injectHolder(BaseSubscriptionActivity view);

  void inject(SettingsActivity view);

  void injectSplashActivity(SplashActivity view);

  void injectTutorialActivity(TutorialActivity view);

  void inject(PermissionsActivity view);

  void inject(il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity view);

  void inject(il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity view);

  void inject(ContactProfileActivity view);

  void injectBaseRecordActivity(il.co.dorvinor.callrecorder.yoni.activities.BaseRecordActivity view);

  void inject(App view);

  void inject(TotalUsageView view);

  PreferenceStore getPreferenceStore();

  /**
   * App settings (paywall variant) for code that is not injected, such as the paywall launcher.
   */
  config.AppConfig getAppConfig();

  SyncListener getSettingsStore();

  /**
   * Each setter returns the Builder, so calls chain before build produces the component.
   */
  public interface Builder {

    public Builder setModule(final AppModule module);

    public Builder setRepository(final app.di4.AppComponent repository);

    public AppComponent build();

  }

}
