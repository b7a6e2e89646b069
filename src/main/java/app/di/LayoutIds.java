/*
 * Holds layout ids as mutable statics; field a instead reads an integer resource,
 * usage_stroke_factor, from R.integer.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class LayoutIds {
  public static int layout_7f0b0046 = 0x7f0b0046;

  public static int itemRecord = R.layout.item_record;

  public static int itemRecordHeader = R.layout.item_record_header;

  public static int a = R.integer.usage_stroke_factor;
}
