/*
 * Builds LifecycleDispatcher instances for dependency injection. create wraps a provider of the
 * tracker set; each get call asks that provider for a set and passes it to newInstance, which
 * constructs a dispatcher around it.
 */
package app.lifecycle;

import android.app.Application.ActivityLifecycleCallbacks;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Factory that creates {@link LifecycleDispatcher}
 * instances with a set of {@link ActivityLifecycleCallbacks} trackers.
 */
public final class LifecycleDispatcherFactory implements Factory<LifecycleDispatcher> {
  private final Provider<Set<ActivityLifecycleCallbacks>> trackersProvider;

  public LifecycleDispatcherFactory(
      Provider<Set<ActivityLifecycleCallbacks>> trackersProvider) {
    this.trackersProvider = trackersProvider;
  }

  /**
   * Yields a new dispatcher on every call; nothing is cached here.
   */
  @Override
  public LifecycleDispatcher get() {
    return newInstance(trackersProvider.get());
  }

  public static LifecycleDispatcherFactory create(
      Provider<Set<ActivityLifecycleCallbacks>> trackersProvider) {
    return new LifecycleDispatcherFactory(trackersProvider);
  }

  public static LifecycleDispatcher newInstance(
      Set<ActivityLifecycleCallbacks> trackers) {
    return new LifecycleDispatcher(trackers);
  }
}
