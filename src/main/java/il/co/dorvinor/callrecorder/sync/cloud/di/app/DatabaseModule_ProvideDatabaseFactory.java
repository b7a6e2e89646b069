/*
 * Dagger factory that opens the database by resolving the context and name providers and passing
 * them to DatabaseModule.provideDatabase. It keeps no instance and calls provideDatabase again on
 * every get(), so the component's DoubleCheck wrapper is what limits the app to one database
 * object.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<String> databaseNameProvider;

  public DatabaseModule_ProvideDatabaseFactory(
      Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
    this.contextProvider = contextProvider;
    this.databaseNameProvider = databaseNameProvider;
  }

  @Override
  public AppDatabase get() {
    return provideInstance(contextProvider, databaseNameProvider);
  }

  public static AppDatabase provideInstance(
      Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
    // Both providers are resolved at call time, so nothing is built until something asks for the
    // database.
    return proxyProvideDatabase(contextProvider.get(), databaseNameProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(
      Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider, databaseNameProvider);
  }

  public static AppDatabase proxyProvideDatabase(Context context, String databaseName) {
    // A null database from provideDatabase is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        DatabaseModule.provideDatabase(context, databaseName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
