/*
 * Dagger Factory for TimeConverter with no dependencies. create always returns the one shared
 * factory, while get, provideInstance and newTimeConverter each build a fresh TimeConverter.
 */
package com.jalvolin.record.util;

import dagger.internal.Factory;

public final class TimeConverter_Factory implements Factory<TimeConverter> {
  private static final TimeConverter_Factory INSTANCE = new TimeConverter_Factory();

  @Override
  public TimeConverter get() {
    return provideInstance();
  }

  public static TimeConverter provideInstance() {
    return new TimeConverter();
  }

  public static TimeConverter_Factory create() {
    return INSTANCE;
  }

  public static TimeConverter newTimeConverter() {
    return new TimeConverter();
  }
}
