/*
 * Dagger factory for TimeUtils, which has no dependencies. create returns one shared factory held
 * in a nested holder class, while get and newInstance build a new TimeUtils on each call.
 */
package com.jalvolin.record.core.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.jalvolin.record.di.CallRec")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeUtils_Factory implements Factory<TimeUtils> {
  @Override
  public TimeUtils get() {
    return newInstance();
  }

  public static TimeUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimeUtils newInstance() {
    return new TimeUtils();
  }

  // The JVM initializes this class, and so INSTANCE, on its first access from create.
  private static final class InstanceHolder {
    private static final TimeUtils_Factory INSTANCE = new TimeUtils_Factory();
  }
}
