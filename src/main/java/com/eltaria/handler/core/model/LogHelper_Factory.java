/*
 * Dagger provider for LogHelper. It needs no inputs, so one shared factory instance is returned by
 * create(), and each get() builds a new LogHelper; any caching is added by the component wrapping
 * it.
 */
package com.eltaria.handler.core.model;

import dagger.internal.Factory;

public final class LogHelper_Factory implements Factory<LogHelper> {
  /**
   * The holder class defers creation of the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final LogHelper_Factory INSTANCE = new LogHelper_Factory();
  }

  @Override
  public LogHelper get() {
    return newInstance();
  }

  public static LogHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogHelper newInstance() {
    return new LogHelper();
  }
}
