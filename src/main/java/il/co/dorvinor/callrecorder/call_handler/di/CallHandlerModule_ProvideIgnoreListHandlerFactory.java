/*
 * Dagger factory that makes an IgnoreListHandler on demand. It takes a Context from its provider,
 * hands it to the module's static method and rejects a null result. It keeps no instance of its
 * own, so each get() builds a new handler.
 */
package il.co.dorvinor.callrecorder.call_handler.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.call_handler.data.IgnoreListHandler;

import javax.inject.Provider;

public final class CallHandlerModule_ProvideIgnoreListHandlerFactory implements Factory<IgnoreListHandler> {
  private final Provider<Context> contextProvider;

  public CallHandlerModule_ProvideIgnoreListHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IgnoreListHandler get() {
    // The Context is resolved at each call, not when the factory is created.
    return provideIgnoreListHandler(contextProvider.get());
  }

  public static CallHandlerModule_ProvideIgnoreListHandlerFactory create(
      Provider<Context> contextProvider) {
    return new CallHandlerModule_ProvideIgnoreListHandlerFactory(contextProvider);
  }

  public static IgnoreListHandler provideIgnoreListHandler(Context context) {
    // If the module method returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(CallHandlerModule.provideIgnoreListHandler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
