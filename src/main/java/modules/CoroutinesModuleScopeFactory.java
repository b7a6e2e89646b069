package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutinesModuleScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private final Provider<CoroutineContext> contextProvider;

  public CoroutinesModuleScopeFactory(CoroutinesModule module, Provider<CoroutineContext> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideScope(module, contextProvider.get());
  }

  public static CoroutinesModuleScopeFactory create(CoroutinesModule module, Provider<CoroutineContext> contextProvider) {
    return new CoroutinesModuleScopeFactory(module, contextProvider);
  }

  public static CoroutineScope provideScope(CoroutinesModule instance, CoroutineContext context) {
    return Preconditions.checkNotNullFromProvides(instance.provideScope(context));
  }
}
