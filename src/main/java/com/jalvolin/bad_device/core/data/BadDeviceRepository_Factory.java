package com.jalvolin.bad_device.core.data;

import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for BadDeviceRepository. It keeps providers for storage and library settings and
 * reads both each time a repository is built.
 */
public final class BadDeviceRepository_Factory implements Factory<BadDeviceRepository> {
  private final Provider<BadDeviceStorage> storageProvider;

  private final Provider<BadDeviceLibSettings> libSettingsProvider;

  public BadDeviceRepository_Factory(Provider<BadDeviceStorage> storageProvider,
      Provider<BadDeviceLibSettings> libSettingsProvider) {
    this.storageProvider = storageProvider;
    this.libSettingsProvider = libSettingsProvider;
  }

  @Override
  public BadDeviceRepository get() {
    // Builds a new repository on each call from the current provider values.
    return newInstance(storageProvider.get(), libSettingsProvider.get());
  }

  public static BadDeviceRepository_Factory create(Provider<BadDeviceStorage> storageProvider,
      Provider<BadDeviceLibSettings> libSettingsProvider) {
    return new BadDeviceRepository_Factory(storageProvider, libSettingsProvider);
  }

  /**
   * Static constructor path that skips the providers for callers that already hold both
   * dependencies.
   */
  public static BadDeviceRepository newInstance(BadDeviceStorage storage,
      BadDeviceLibSettings libSettings) {
    return new BadDeviceRepository(storage, libSettings);
  }
}
