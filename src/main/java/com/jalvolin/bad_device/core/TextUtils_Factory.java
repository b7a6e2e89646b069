/*
 * Dagger factory for TextUtils. Each get builds a new instance with the no-argument constructor,
 * while create returns one shared factory held in a nested holder class.
 */
package com.jalvolin.bad_device.core;

import dagger.internal.Factory;

public final class TextUtils_Factory implements Factory<TextUtils> {
  @Override
  public TextUtils get() {
    return newInstance();
  }

  public static TextUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TextUtils newInstance() {
    return new TextUtils();
  }

  private static final class InstanceHolder {
    private static final TextUtils_Factory INSTANCE = new TextUtils_Factory();
  }
}
