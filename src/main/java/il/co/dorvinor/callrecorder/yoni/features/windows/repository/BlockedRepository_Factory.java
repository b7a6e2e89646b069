/*
 * Builds BlockedRepository instances for dependency injection from three providers of its
 * constructor arguments. get() keeps no instance of its own: each call pulls a value from every
 * provider and constructs a new repository through newInstance, which direct callers can also use.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.repository;

import android.content.Context;

import dagger.internal.Factory;

import il.co.dorvinor.callrecorder.yoni.features.callerId.data.CallerIdStorage;
import il.co.dorvinor.callrecorder.yoni.features.callerId.db.BlockedDatabase;

import javax.inject.Provider;

public final class BlockedRepository_Factory implements Factory<BlockedRepository> {
	private final Provider<Context> contextProvider;

	private final Provider<BlockedDatabase> databaseProvider;

	private final Provider<CallerIdStorage> callerIdStorageProvider;

	public BlockedRepository_Factory(Provider<Context> contextProvider,
			Provider<BlockedDatabase> databaseProvider,
			Provider<CallerIdStorage> callerIdStorageProvider) {

		this.contextProvider = contextProvider;
		this.databaseProvider = databaseProvider;
		this.callerIdStorageProvider = callerIdStorageProvider;
	}

	@Override
	public BlockedRepository get() {
		// Providers are read in constructor order: context, database, then caller ID storage.
		return newInstance(contextProvider.get(), databaseProvider.get(), callerIdStorageProvider.get());
	}

	/**
	 * Static entry point equivalent to the constructor; it only stores the providers and resolves
	 * nothing until get() runs.
	 */
	public static BlockedRepository_Factory create(Provider<Context> contextProvider,
			Provider<BlockedDatabase> databaseProvider,
			Provider<CallerIdStorage> callerIdStorageProvider) {
		return new BlockedRepository_Factory(contextProvider, databaseProvider, callerIdStorageProvider);
	}

	/** Proxies {@link BlockedRepository#BlockedRepository(Context, BlockedDatabase, CallerIdStorage)}. */
	public static BlockedRepository newInstance(Context context,
			BlockedDatabase databaseProvider,
			CallerIdStorage callerIdStorageProvider) {
		return new BlockedRepository(context, databaseProvider, callerIdStorageProvider);
	}
}
