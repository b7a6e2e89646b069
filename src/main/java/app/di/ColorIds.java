/*
 * Exposes color resource ids as mutable statics: twelve hex literals whose values repeat their
 * field names, then fields read from R.color when the class initializes. Because none is final,
 * none can serve as a switch case label.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class ColorIds {
  public static int color_7f060044 = 0x7f060044;

  public static int color_7f060048 = 0x7f060048;

  public static int color_7f060049 = 0x7f060049;

  public static int color_7f06009d = 0x7f06009d;

  public static int color_7f06009f = 0x7f06009f;

  public static int color_7f0600a3 = 0x7f0600a3;

  public static int color_7f0600a4 = 0x7f0600a4;

  public static int color_7f060325 = 0x7f060325;

  public static int color_7f060331 = 0x7f060331;

  public static int color_7f06033d = 0x7f06033d;

  public static int color_7f06034f = 0x7f06034f;

  public static int color_7f06035a = 0x7f06035a;

  public static int notificationColor = R.color.notification_color;

  public static int dismissColor = R.color.dismiss_color;

  public static int primaryColor = R.color.colorPrimary;

  public static int accentColor = R.color.colorAccent;

  /**
   * selected shares its name with TextIds.selected, which holds a string id, so qualify it by
   * class when both are imported.
   */
  public static int selected = R.color.selected;

  public static int unselected = R.color.unselected;

  public static int j = R.color.usage_warning;

  public static int a = R.color.usage_normal;

  public static int e = R.color.usage_none;

  public static int labelTextSelected = R.color.premium_label_text_selected;

  public static int labelTextUnselected = R.color.premium_label_text_unselected;

  public static int progress_tint = R.color.progress_tint;
}
