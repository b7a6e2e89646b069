/*
 * Dagger factory for ConfigCenter: create returns one shared factory, initialised lazily through
 * the holder class, while every get or newInstance call builds a new ConfigCenter.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import dagger.internal.Factory;

public final class ConfigCenter_Factory implements Factory<ConfigCenter> {
  @Override
  public ConfigCenter get() {
    return newInstance();
  }

  public static ConfigCenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigCenter newInstance() {
    return new ConfigCenter();
  }

  private static final class InstanceHolder {
    private static final ConfigCenter_Factory INSTANCE = new ConfigCenter_Factory();
  }
}
