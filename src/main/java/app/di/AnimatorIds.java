/*
 * Holds two mutable static ints: a literal id whose value repeats its name, and splashEnter, which
 * reads a drawable id from R.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class AnimatorIds {
  public static int animator_7f100000 = 0x7f100000;

  public static int splashEnter = R.drawable.ic_side_records;
}
