/*
 * Dagger factory that returns the database name from AppModule on each get() without caching it;
 * the component wraps it in DoubleCheck so it yields a single value.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDbNameFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideDbNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(AppModule module) {
    return proxyProvideDbName(module);
  }

  public static AppModule_ProvideDbNameFactory create(AppModule module) {
    return new AppModule_ProvideDbNameFactory(module);
  }

  /**
   * A null name from provideDbName throws NullPointerException with the given message instead of
   * entering the graph.
   */
  public static String proxyProvideDbName(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
