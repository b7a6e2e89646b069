/*
 * Dagger module supplying application-wide values passed in at construction: the Context, its
 * ContentResolver and the database name under the DatabaseName qualifier.
 */
package il.co.dorvinor.callrecorder.sync.cloud.di.app;

import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import il.co.dorvinor.callrecorder.sync.cloud.di.qualifiers.DatabaseName;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final Context appContext;
    private final String databaseName;

    /**
     * Both arguments must be non-null, because the factories that call these providers reject a
     * null result.
     */
    public AppModule(@NonNull final Context appContext, @NonNull final String databaseName) {
        this.appContext = appContext;
        this.databaseName = databaseName;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    public ContentResolver provideResolver(final Context appContext) {
        return appContext.getContentResolver();
    }

    /**
     * The DatabaseName qualifier keeps this String apart from any other String binding in the
     * graph.
     */
    @Provides
    @Singleton
    @DatabaseName
    public String provideDbName() {
        return databaseName;
    }
}
