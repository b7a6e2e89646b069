/*
 * Dagger factory that builds a CallRecListeners from a set of recording listeners: get asks the
 * provider for the set on every call, and newInstance builds from a set already in hand.
 */
package com.jalvolin.record.core.data;

import com.jalvolin.record.core.data.api.RecordingListener;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class CallRecListeners_Factory implements Factory<CallRecListeners> {
  private final Provider<Set<RecordingListener>> listenersProvider;

  public CallRecListeners_Factory(Provider<Set<RecordingListener>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public CallRecListeners get() {
    // Nothing is cached here, so each call builds a new fan-out.
    return newInstance(listenersProvider.get());
  }

  public static CallRecListeners_Factory create(
      Provider<Set<RecordingListener>> listenersProvider) {
    return new CallRecListeners_Factory(listenersProvider);
  }

  public static CallRecListeners newInstance(Set<RecordingListener> listeners) {
    return new CallRecListeners(listeners);
  }
}
