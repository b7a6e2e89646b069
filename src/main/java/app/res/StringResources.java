package app.res;

/**
 * Not final, so the string id is read at run time.
 */
public abstract class StringResources {
  public static int messageStringId = R.string.message;
}
