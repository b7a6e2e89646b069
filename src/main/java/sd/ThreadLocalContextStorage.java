/*
 * Keeps one current b_2 per thread in a ThreadLocal. a reads it, falling back to b_2.u when unset;
 * c attaches a new value and returns the previous one so the caller can later pass both to b.
 */
package sd;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Thread local context storage.
 *
 */
final class ThreadLocalContextStorage extends b_2.f_2 {

  private static final Logger LOG = Logger.getLogger(ThreadLocalContextStorage.class.getName());
  static final ThreadLocal current = new ThreadLocal();

  /** {@inheritDoc} */
  @Override
  public b_2 a() {
    b_2 ctx = (b_2) current.get();

    if (ctx == null) {
      return b_2.u;
    }

    return ctx;
  }

  /** {@inheritDoc} */
  @Override
  public void b(final b_2 toDetach, final b_2 toRestore) {
    // Identity comparison; a mismatch is only logged and the restore still happens.
    if (a() != toDetach) {
      LOG.log(Level.SEVERE, "Context was not attached when detaching",
          new Throwable().fillInStackTrace());
    }

    // Clearing instead of storing b_2.u keeps the slot empty, and a returns b_2.u anyway.
    if (toRestore != b_2.u) {
      current.set(toRestore);
    } else {
      current.set(null);
    }
  }

  /** {@inheritDoc} */
  @Override
  public b_2 c(final b_2 toAttach) {
    b_2 previous = a();
    current.set(toAttach);
    return previous;
  }

}
