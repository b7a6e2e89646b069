/*
 * Dagger factory that builds BadDevRepository through its no-argument constructor. create returns
 * one shared factory from a lazily loaded holder class, while get itself caches nothing and makes
 * a new repository on each call.
 */
package il.co.dorvinor.callrecorder.call_recorder.repository;

import dagger.internal.Factory;

public final class BadDevRepository_Factory implements Factory<BadDevRepository> {
  @Override
  public BadDevRepository get() {
    return newInstance();
  }

  public static BadDevRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BadDevRepository newInstance() {
    return new BadDevRepository();
  }

  private static final class InstanceHolder {
    private static final BadDevRepository_Factory INSTANCE = new BadDevRepository_Factory();
  }
}
