package app.di;

/**
 * Single animator resource ID, named after its value.
 */
public abstract class AnimatorIds {
  public static int animator_7f100000 = 0x7f100000;
}
