/*
 * Creates one AppDatabase from the app Context and the qualified database name. It exposes that
 * same object as BlockedDatabase, CallerIdDatabase and CallsDatabase.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.Context;

import dagger.Binds;
import dagger.Provides;

import il.co.dorvinor.callrecorder.di.qualifiers.DatabaseName;
import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.yoni.features.callerId.db.BlockedDatabase;
import il.co.dorvinor.callrecorder.yoni.features.callerId.db.CallerIdDatabase;

import javax.inject.Singleton;

/**
 * Binds data from databases.
 */
@dagger.Module
public abstract class DatabaseModule {

    @Provides
    @Singleton
    public static AppDatabase provideDatabase(Context context, @DatabaseName String name) {
        return AppDatabase.createDatabase(context, name);
    }

    /**
     * All three bindings reuse the singleton AppDatabase, so every view works on one database.
     */
    @Binds
    @Singleton
    public abstract BlockedDatabase provideBlockedDatabase(AppDatabase appDatabase);

    @Binds
    @Singleton
    public abstract CallerIdDatabase providePersonDatabase(AppDatabase appDatabase);

    @Binds
    @Singleton
    public abstract CallsDatabase provideCallDatabase(AppDatabase appDatabase);

}
