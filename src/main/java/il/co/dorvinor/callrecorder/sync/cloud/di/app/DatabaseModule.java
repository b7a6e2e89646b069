/*
 * Dagger module that creates the app database once and also exposes it as CallsDatabase.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import android.content.Context;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.di.qualifiers.DatabaseName;

import javax.inject.Singleton;

@Module
public abstract class DatabaseModule {
    /**
     * Built from the application context and the DatabaseName string, so the name chosen in
     * AppModule decides which database is opened.
     */
    @Provides
    @Singleton
    public static AppDatabase provideDatabase(final Context context,
                                              @DatabaseName final String databaseName) {
        return AppDatabase.createDatabase(context, databaseName);
    }

    /**
     * Binds reuses the AppDatabase singleton for CallsDatabase requests instead of creating a
     * second database.
     */
    @Binds
    @Singleton
    public abstract CallsDatabase provideCallDatabase(AppDatabase appDb);
}
