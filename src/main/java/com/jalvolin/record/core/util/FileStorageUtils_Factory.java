/*
 * Dagger factory for FileStorageUtils. get() reads the RecordFileStorageConfig from its provider
 * and passes it to newInstance, which calls the injectable constructor, while create only wraps
 * the provider. Every get() builds a new instance; reuse under the CallRec scope named in the
 * metadata is left to the component that holds this factory.
 */
package com.jalvolin.record.core.util;

import com.jalvolin.record.core.models.configs.RecordFileStorageConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.jalvolin.record.di.CallRec")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileStorageUtils_Factory implements Factory<FileStorageUtils> {
  private final Provider<RecordFileStorageConfig> configProvider;

  public FileStorageUtils_Factory(Provider<RecordFileStorageConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FileStorageUtils get() {
    return newInstance(configProvider.get());
  }

  public static FileStorageUtils_Factory create(Provider<RecordFileStorageConfig> configProvider) {
    return new FileStorageUtils_Factory(configProvider);
  }

  public static FileStorageUtils newInstance(RecordFileStorageConfig config) {
    return new FileStorageUtils(config);
  }
}
