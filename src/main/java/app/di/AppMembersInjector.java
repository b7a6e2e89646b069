package app.di;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.App;

import services.ServiceCollector;

public abstract class AppMembersInjector implements MembersInjector<App> {
  /**
   * Sets the field directly, so App must keep diLauncher non-private.
   */
  public static void injectSettings(App instance, ServiceCollector settings) {
    instance.diLauncher = settings;
  }
}
