package app.di;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.App;

import settings.SettingsRepository;

public abstract class AppMembersInjector implements MembersInjector<App> {
  /**
   * Sets the field directly, so App must keep settingsRepository non-private.
   */
  public static void injectSettings(App instance, SettingsRepository settings) {
    instance.settingsRepository = settings;
  }
}
