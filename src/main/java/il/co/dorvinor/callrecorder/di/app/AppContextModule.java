/*
 * Supplies, as singletons, the application Context, the database name under the DatabaseName
 * qualifier, and a ContentResolver taken from that Context. These values come from the
 * constructor, so the module must be built before the component.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.ContentResolver;
import android.content.Context;

import dagger.Provides;

import il.co.dorvinor.callrecorder.di.qualifiers.DatabaseName;

import javax.inject.Singleton;

@dagger.Module
public class AppContextModule {

    private final String databaseName;

    /**
     * The context is static, so constructing another module replaces the value seen by every
     * instance.
     */
    private static Context appContext;

    public AppContextModule(Context appContext, String databaseName) {
        AppContextModule.appContext = appContext;
        this.databaseName = databaseName;
    }

    /**
     * Provides app context.
     */
    @Provides
    @Singleton
    public Context provideContext() {
        return appContext;
    }

    @Provides
    @Singleton
    @DatabaseName
    public String provideDbName() {
        return databaseName;
    }

    @Provides
    @Singleton
    public ContentResolver provideResolver(Context context) {
        return context.getContentResolver();
    }

}
