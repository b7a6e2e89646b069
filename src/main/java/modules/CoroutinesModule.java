package modules;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Coroutine bindings of the application graph: the app-wide scope and the IO dispatcher.
 */
public final class CoroutinesModule {

  /**
   * A supervisor job on the default dispatcher, so one failing child does not cancel the others.
   */
  public CoroutineContext provideContext() {
    return SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());
  }

  public CoroutineScope provideScope(CoroutineContext context) {
    return CoroutineScopeKt.CoroutineScope(context);
  }

  public CoroutineDispatcher provideDispatcher() {
    return Dispatchers.getIO();
  }
}
