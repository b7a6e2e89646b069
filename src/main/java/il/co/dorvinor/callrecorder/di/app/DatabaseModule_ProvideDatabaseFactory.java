/*
 * Dagger factory that builds an AppDatabase. It pulls a Context and a database name from its
 * providers and passes them to the static DatabaseModule.provideDatabase, so no module instance is
 * needed.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<String> databaseNameProvider;

  public DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider,
      Provider<String> databaseNameProvider) {
    this.contextProvider = contextProvider;
    this.databaseNameProvider = databaseNameProvider;
  }

  @Override
  public AppDatabase get() {
    // Every get call fetches both values and creates a new database through
    // AppDatabase.createDatabase. Nothing is cached in this class.
    return provideDatabase(contextProvider.get(), databaseNameProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider,
      Provider<String> databaseNameProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider, databaseNameProvider);
  }

  /**
   * If the module returns null, NullPointerException is raised here rather than in a consumer.
   */
  public static AppDatabase provideDatabase(Context context, String name) {
    return Preconditions.checkNotNull(
        DatabaseModule.provideDatabase(context, name), "Cannot return null from a non-@Nullable @Provides method");
  }
}
