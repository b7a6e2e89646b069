/*
 * Dagger factory for RecordingHelper, which takes no inputs: create returns one shared factory
 * that the holder class builds lazily on first use, while get builds a new RecordingHelper on
 * every call.
 */
package com.jalvolin.record.core;

import dagger.internal.Factory;

public final class RecordingHelper_Factory implements Factory<RecordingHelper> {
  @Override
  public RecordingHelper get() {
    return newInstance();
  }

  public static RecordingHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecordingHelper newInstance() {
    return new RecordingHelper();
  }

  private static final class InstanceHolder {
    private static final RecordingHelper_Factory INSTANCE = new RecordingHelper_Factory();
  }
}
