/*
 * Dagger factory that returns the database name held by a supplied AppContextModule, rejecting
 * null.
 */
package il.co.dorvinor.callrecorder.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextModule_ProvideDbNameFactory implements Factory<String> {
  private final AppContextModule module;

  public AppContextModule_ProvideDbNameFactory(AppContextModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDbName(module);
  }

  public static AppContextModule_ProvideDbNameFactory create(AppContextModule module) {
    return new AppContextModule_ProvideDbNameFactory(module);
  }

  /**
   * A null name from the module fails here with NullPointerException, instead of reaching
   * consumers such as DatabaseModule.provideDatabase.
   */
  public static String provideDbName(AppContextModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDbName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
