package app.di;

/**
 * Single layout resource ID, named after its value.
 */
public abstract class LayoutIds {
  public static int layout_7f0b0046 = 0x7f0b0046;
}
