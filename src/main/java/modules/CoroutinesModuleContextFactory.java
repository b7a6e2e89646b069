package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class CoroutinesModuleContextFactory implements Factory<CoroutineContext> {
  private final CoroutinesModule module;

  public CoroutinesModuleContextFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContext get() {
    return provideContext(module);
  }

  public static CoroutinesModuleContextFactory create(CoroutinesModule module) {
    return new CoroutinesModuleContextFactory(module);
  }

  public static CoroutineContext provideContext(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
