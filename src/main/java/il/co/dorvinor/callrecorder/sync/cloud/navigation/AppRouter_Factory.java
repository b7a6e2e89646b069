/*
 * Supplies AppRouter objects: get and newInstance construct a new router on each call. The create
 * method returns one shared factory from a lazily initialised holder class.
 */
package il.co.dorvinor.callrecorder.sync.cloud.navigation;

import dagger.internal.Factory;

public final class AppRouter_Factory implements Factory<AppRouter> {
  @Override
  public AppRouter get() {
    return newInstance();
  }

  public static AppRouter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppRouter newInstance() {
    return new AppRouter();
  }

  private static final class InstanceHolder {
    private static final AppRouter_Factory INSTANCE = new AppRouter_Factory();
  }
}
