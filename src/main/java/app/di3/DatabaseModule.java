/*
 * Supplies the app database through AppDatabase.getInstance, using the name callRecords.
 */
package app.di3;

import android.content.Context;

import il.co.dorvinor.callrecorder.sync.cloud.db.AppDatabase;

public abstract class DatabaseModule {

    public static AppDatabase provideDatabase(Context context) {
        return AppDatabase.getInstance(context, "callRecords");
    }
}
