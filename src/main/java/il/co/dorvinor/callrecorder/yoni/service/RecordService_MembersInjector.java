/*
 * Injects a DatabaseHandler into a RecordService's databaseHandler field: create wraps a provider,
 * and each injectMembers call asks that provider for a handler and passes it to
 * injectDatabaseHandler, which does the assignment.
 */
package il.co.dorvinor.callrecorder.yoni.service;

import dagger.MembersInjector;

import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;

import javax.inject.Provider;

public final class RecordService_MembersInjector implements MembersInjector<RecordService> {
  private final Provider<DatabaseHandler> databaseHandlerProvider;

  public RecordService_MembersInjector(Provider<DatabaseHandler> databaseHandlerProvider) {
    this.databaseHandlerProvider = databaseHandlerProvider;
  }

  public static MembersInjector<RecordService> create(
      Provider<DatabaseHandler> databaseHandlerProvider) {
    return new RecordService_MembersInjector(databaseHandlerProvider);
  }

  @Override
  public void injectMembers(RecordService instance) {
    injectDatabaseHandler(instance, databaseHandlerProvider.get());
  }

  public static void injectDatabaseHandler(
      RecordService instance, DatabaseHandler databaseHandler) {
    // The field is written directly from this class, so it cannot be private.
    instance.databaseHandler = databaseHandler;
  }
}
