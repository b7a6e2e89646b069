/*
 * Holds one mutable static int whose name repeats its hex value.
 */
package app.di;

public abstract class BoolIds {
  public static int bool_7f1201ee = 0x7f1201ee;
}
