package o3;

import java.security.MessageDigest;

/**
 * a set of key value pairs.
 */
public final class g_2 implements e_2 {
  private final o.a_2 b = new i4.b_2();

  private static void g(
      f_2 option, Object value, MessageDigest digest) {
    option.g(value, digest);
  }

  @Override
  public void a(MessageDigest digest) {
    // Feeds every stored option in index order. Options with the default updater add nothing.
    for (int i = 0; i < b.size(); i++) {
      f_2 key = (f_2) b.j(i);
      g(key, b.n(i), digest);
    }
  }

  /**
   * Returns the value for the given key if Options contains the given key, or the key's
   * default value if not.
   */
  public Object c(f_2 option) {
    // Uses containsKey rather than a null test, so an explicitly stored null is returned instead
    // of the default.
    return b.containsKey(option) ? b.get(option) : option.c();
  }

  public void d(g_2 options) {
    b.k(options.b);
  }

  public g_2 e(f_2 option) {
    b.remove(option);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof g_2) {
      g_2 other = (g_2) o;
      return b.equals(other.b);
    }
    return false;
  }

  /**
   * Replaces any value stored under an option with the same key string.
   */
  public g_2 f(f_2 option, Object value) {
    b.put(option, value);
    return this;
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + b + '}';
  }
}
