package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutinesModuleDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  public CoroutinesModuleDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDispatcher(module);
  }

  public static CoroutinesModuleDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModuleDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideDispatcher(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
