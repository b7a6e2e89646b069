/*
 * Dagger module for call handling. It binds the IgnoreDbClient and CallEventsListener interfaces
 * to BlockedRepository and CallEventsHandler, and builds an IgnoreListHandler from the Context.
 * All three bindings are marked @Singleton, so injection sites in one component share each
 * instance.
 */
package il.co.dorvinor.callrecorder.call_handler.di;

import android.content.Context;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;

import dagger.Binds;
import dagger.Provides;

import il.co.dorvinor.callrecorder.call_handler.data.CallEventsHandler;
import il.co.dorvinor.callrecorder.call_handler.data.IgnoreListHandler;
import il.co.dorvinor.callrecorder.yoni.features.windows.repository.BlockedRepository;

import javax.inject.Singleton;

@dagger.Module
public abstract class CallHandlerModule {

    @Binds
    @Singleton
    public abstract IgnoreDbClient provideIgnoreDbClient(BlockedRepository blockedRepository);

    @Binds
    @Singleton
    public abstract CallEventsListener provideCallEventsListener(CallEventsHandler callEventsHandler);

    @Provides @Singleton
    public static IgnoreListHandler provideIgnoreListHandler(Context context) {
        return new IgnoreListHandler(context);
    }
}
