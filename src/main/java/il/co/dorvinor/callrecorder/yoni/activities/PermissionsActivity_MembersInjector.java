/*
 * Sets the Navigator field of a PermissionsActivity from a provider, either through injectMembers
 * or through the static setter.
 */
package il.co.dorvinor.callrecorder.yoni.activities;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.Navigator;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector implements MembersInjector<PermissionsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public PermissionsActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<PermissionsActivity> create(Provider<Navigator> navigatorProvider) {
    return new PermissionsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(PermissionsActivity instance) {
    // A fresh get from the provider happens on each injection, and the field is assigned directly,
    // so it must not be private.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(PermissionsActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
