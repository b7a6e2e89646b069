package app.di;

/**
 * Style resource IDs, named after their values.
 */
public abstract class StyleIds {
  public static int style_7f0f0001 = 0x7f0f0001;

  public static int style_7f0f0002 = 0x7f0f0002;

  public static int style_7f0f0003 = 0x7f0f0003;

  public static int style_7f0f0004 = 0x7f0f0004;
}
