/*
 * A named option whose equality and hash depend only on its key string. It carries a default value
 * and an updater that feeds the key bytes and a value into a MessageDigest. The factory methods
 * take either a caller-supplied updater or a shared one that does nothing.
 */
package o3;

import java.security.MessageDigest;

/**
 * Part of or an entire single unique key for cached resource.
 */
public final class f_2 {

  public interface b_2 {
    void a(byte[] keyBytes, Object value, MessageDigest messageDigest);
  }

  private static final b_2 e =
      new b_2() {
        @Override public void a(
            byte[] keyBytes, Object value,
            MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private final String c;
  private final Object a;
  private final b_2 b;
  /**
   * d() fills these key bytes lazily. volatile makes the array visible once set, and concurrent
   * first calls at worst compute equal bytes twice.
   */
  private volatile byte[] d;

  public static f_2 a(
      String key, Object value, b_2 updater) {
    return new f_2(key, value, updater);
  }

  public static f_2 f(String key, Object value) {
    return new f_2(key, value, b());
  }

  public static f_2 e(String key) {
    return new f_2(key, null /*value*/, b());
  }

  private static b_2 b() {
    return e;
  }

  private f_2(
      String key, Object value, b_2 updater) {
    this.c = i4.k_2.b(key);
    this.a = value;
    this.b = i4.k_2.d(updater);
  }

  public Object c() {
    return a;
  }

  /**
   * Never mutate the returned object array!
   */
  private byte[] d() {
    if (d == null) {
      d = c.getBytes(e_2.a);
    }
    return d;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof f_2) {
      f_2 other = (f_2) o;
      // The value and updater are ignored, so two options with the same key but different defaults
      // are equal.
      return c.equals(other.c);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return c.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + c + '\'' + '}';
  }

  public void g(Object value, MessageDigest messageDigest) {
    b.a(d(), value, messageDigest);
  }
}
