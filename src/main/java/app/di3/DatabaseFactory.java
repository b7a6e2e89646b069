/*
 * Dagger factory for AppDatabase. Each get takes a Context from its provider and asks
 * DatabaseModule for the database.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> ccontextProvider;

  public DatabaseFactory(Provider<Context> ccontextProvider) {
    this.ccontextProvider = ccontextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(ccontextProvider.get());
  }

  public static DatabaseFactory create(Provider<Context> ccontextProvider) {
    return new DatabaseFactory(ccontextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    // A null database from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDatabase(context));
  }
}
