/*
 * Holds dimension resource ids as mutable statics: five hex literals and three fields read from
 * R.dimen when the class initializes.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class DimensionIds {
  public static int dimension_7f070057 = 0x7f070057;

  public static int dimension_7f07005a = 0x7f07005a;

  public static int dimension_7f0700a2 = 0x7f0700a2;

  public static int dimension_7f0700b1 = 0x7f0700b1;

  public static int dimension_7f0700b6 = 0x7f0700b6;

  public static int navigationOffset = R.dimen.premium_navigation_offset;

  public static int cornerRadius = R.dimen.premium_corner_radius;

  public static int windowMargin = R.dimen.window_margin;
}
