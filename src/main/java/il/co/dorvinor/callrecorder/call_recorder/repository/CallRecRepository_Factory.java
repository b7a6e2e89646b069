/*
 * Dagger factory for CallRecRepository. It holds providers for DatabaseHandler and SyncController
 * and resolves them only when get is called. Each get builds a new repository from whatever
 * instances the providers return at that moment.
 */
package il.co.dorvinor.callrecorder.call_recorder.repository;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;

import javax.inject.Provider;

public final class CallRecRepository_Factory implements Factory<CallRecRepository> {
  private final Provider<DatabaseHandler> databaseProvider;

  private final Provider<SyncController> syncControllerProvider;

  public CallRecRepository_Factory(Provider<DatabaseHandler> databaseProvider,
      Provider<SyncController> syncControllerProvider) {
    this.databaseProvider = databaseProvider;
    this.syncControllerProvider = syncControllerProvider;
  }

  @Override
  public CallRecRepository get() {
    // The database provider is queried before the sync controller provider, in the same order as
    // the constructor's arguments.
    return newInstance(databaseProvider.get(), syncControllerProvider.get());
  }

  public static CallRecRepository_Factory create(Provider<DatabaseHandler> databaseProvider,
      Provider<SyncController> syncControllerProvider) {
    return new CallRecRepository_Factory(databaseProvider, syncControllerProvider);
  }

  public static CallRecRepository newInstance(DatabaseHandler database,
      SyncController syncController) {
    return new CallRecRepository(database, syncController);
  }
}
