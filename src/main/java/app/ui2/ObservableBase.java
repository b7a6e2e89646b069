/*
 * Abstract Reactive base whose static helpers read and write a value, taking the instance as an
 * explicit argument.
 */
package app.ui2;

import app.reactive.Reactive;

public abstract class ObservableBase implements Reactive {

  public static final Object readValue(final ObservableBase self) {
    throw null;
  }

  public static final void writeValue(final ObservableBase self, final Object v) {
    throw null;
  }

}
