/*
 * Abstract Reactive base with static helpers that attach an observer and dispatch a value, taking
 * the instance explicitly.
 */
package app.ui2;

import app.reactive.Reactive;

public abstract class ObserverBase implements Reactive {

  public static final void attach(final ObserverBase self) {
    throw null;
  }

  public static final void dispatch(final ObserverBase self, final Object value) {
    throw null;
  }

}
