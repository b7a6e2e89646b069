/*
 * Supplies DatabaseHandler instances. get takes a CallsDatabase from the stored provider and
 * builds a new handler on each call through newInstance, which can also be called directly.
 */
package il.co.dorvinor.callrecorder.yoni.Sqlite;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;

import javax.inject.Provider;

public final class DatabaseHandler_Factory implements Factory<DatabaseHandler> {
  private final Provider<CallsDatabase> callsDatabaseProvider;

  public DatabaseHandler_Factory(Provider<CallsDatabase> callsDatabaseProvider) {
    this.callsDatabaseProvider = callsDatabaseProvider;
  }

  public static DatabaseHandler_Factory create(Provider<CallsDatabase> callsDatabaseProvider) {
    return new DatabaseHandler_Factory(callsDatabaseProvider);
  }

  public static DatabaseHandler newInstance(CallsDatabase callsDatabase) {
    return new DatabaseHandler(callsDatabase);
  }

  /**
   * Caches nothing, so each call builds its own handler from the provider's current value.
   */
  @Override
  public DatabaseHandler get() {
    return newInstance(callsDatabaseProvider.get());
  }
}
