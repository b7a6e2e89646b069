/*
 * Fills the four @Inject fields of BadDeviceDialogFragment from providers. injectMembers calls
 * get() on each provider once per call, in the order view settings, repository, listener, text
 * utilities, and hands each value to a static setter that assigns the field directly. The static
 * setters can also be called one at a time to set a single field.
 */
package com.jalvolin.bad_device.core.presentation;

import com.jalvolin.bad_device.core.TextUtils;
import com.jalvolin.bad_device.core.data.BadDeviceRepository;
import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadDeviceDialogFragment_MembersInjector implements MembersInjector<BadDeviceDialogFragment> {
  private final Provider<BadDeviceViewSettings> viewSettingsProvider;

  private final Provider<BadDeviceRepository> repositoryProvider;

  private final Provider<BadDeviceDialogListener> listenerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public BadDeviceDialogFragment_MembersInjector(
      Provider<BadDeviceViewSettings> viewSettingsProvider,
      Provider<BadDeviceRepository> repositoryProvider,
      Provider<BadDeviceDialogListener> listenerProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.viewSettingsProvider = viewSettingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.listenerProvider = listenerProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  /**
   * Same as the constructor; it keeps the providers, not their values, so nothing is resolved
   * until injectMembers.
   */
  public static MembersInjector<BadDeviceDialogFragment> create(
      Provider<BadDeviceViewSettings> viewSettingsProvider,
      Provider<BadDeviceRepository> repositoryProvider,
      Provider<BadDeviceDialogListener> listenerProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new BadDeviceDialogFragment_MembersInjector(
          viewSettingsProvider, repositoryProvider, listenerProvider, textUtilsProvider);
  }

  /**
   * Each call asks the providers afresh, so whether two injections share an instance depends on
   * each provider's scope.
   */
  @Override
  public void injectMembers(BadDeviceDialogFragment instance) {
    injectViewSettings(instance, viewSettingsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectListener(instance, listenerProvider.get());
    injectTextUtils(instance, textUtilsProvider.get());
  }

  /**
   * Assigns the field directly, which works because the fragment's fields are package-private and
   * this class shares its package.
   */
  public static void injectViewSettings(BadDeviceDialogFragment instance,
      BadDeviceViewSettings viewSettings) {
    instance.viewSettings = viewSettings;
  }

  public static void injectRepository(BadDeviceDialogFragment instance,
      BadDeviceRepository repository) {
    instance.repository = repository;
  }

  public static void injectListener(BadDeviceDialogFragment instance,
      BadDeviceDialogListener listener) {
    instance.listener = listener;
  }

  public static void injectTextUtils(BadDeviceDialogFragment instance,
      TextUtils textUtils) {
    instance.textUtils = textUtils;
  }
}
