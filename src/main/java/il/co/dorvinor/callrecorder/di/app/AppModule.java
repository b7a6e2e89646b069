/*
 * Dagger module that exposes the Context and database name given to its constructor as singleton
 * bindings, plus the ContentResolver of the provided Context. The name is bound under the
 * DatabaseName qualifier, which keeps it apart from other String bindings.
 */
package il.co.dorvinor.callrecorder.di.app;

import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Provides;

import il.co.dorvinor.callrecorder.di.qualifiers.DatabaseName;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
	@NonNull
	private final Context mContext;
	@NonNull
	private final String databaseName;

	public AppModule(@NonNull Context context, @NonNull String databaseName) {
		this.mContext = context;
		this.databaseName = databaseName;
	}

	@Provides
	@Singleton
	public Context provideContext() {
		return mContext;
	}
	@Provides
	@Singleton
	public ContentResolver provideResolver(Context context) {
		return context.getContentResolver();
	}

	@Provides
	@DatabaseName
	@Singleton
	public String provideDbName(){
		return databaseName;
	}


}
