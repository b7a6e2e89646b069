/*
 * Holds mutable static ids: thirty hex literals named string_, whose values repeat their names,
 * plus seven fields that read layout ids, not strings, from R.layout when the class initializes.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class StringIds {
  /**
   * Each literal's value repeats the hex in its field name, so changing one without the other
   * breaks that match.
   */
  public static int string_7f0d00a8 = 0x7f0d00a8;

  public static int string_7f0d00b1 = 0x7f0d00b1;

  public static int string_7f0d00b2 = 0x7f0d00b2;

  public static int string_7f0d00b7 = 0x7f0d00b7;

  public static int string_7f0d001c = 0x7f0d001c;

  public static int string_7f0d001e = 0x7f0d001e;

  public static int string_7f0d001f = 0x7f0d001f;

  public static int string_7f0d0020 = 0x7f0d0020;

  public static int string_7f0d0021 = 0x7f0d0021;

  public static int string_7f0d0023 = 0x7f0d0023;

  public static int string_7f0d0024 = 0x7f0d0024;

  public static int string_7f0d0025 = 0x7f0d0025;

  public static int string_7f0d0026 = 0x7f0d0026;

  public static int string_7f0d0027 = 0x7f0d0027;

  public static int string_7f0d0028 = 0x7f0d0028;

  public static int string_7f0d002e = 0x7f0d002e;

  public static int string_7f0d002f = 0x7f0d002f;

  public static int string_7f0d0030 = 0x7f0d0030;

  public static int string_7f0d0032 = 0x7f0d0032;

  public static int string_7f0d004c = 0x7f0d004c;

  public static int string_7f0d004e = 0x7f0d004e;

  public static int string_7f0d0050 = 0x7f0d0050;

  public static int string_7f0d0053 = 0x7f0d0053;

  public static int string_7f0d0054 = 0x7f0d0054;

  public static int string_7f0d0056 = 0x7f0d0056;

  public static int string_7f0d005c = 0x7f0d005c;

  public static int string_7f0d00a0 = 0x7f0d00a0;

  public static int string_7f0d00a1 = 0x7f0d00a1;

  public static int string_7f0d00a2 = 0x7f0d00a2;

  public static int string_7f0d00a7 = 0x7f0d00a7;

  public static int activity_splash = R.layout.activity_splash;

  /**
   * p and B read the empty_filler_view and total_usage_view layouts; AttrIds holds the
   * EmptyFillerView and TotalUsageView styleable sets with matching names.
   */
  public static int p = R.layout.empty_filler_view;

  public static int activity_settings = R.layout.activity_settings;

  public static int settings_item = R.layout.settings_item;

  public static int item_image = R.layout.item_image;

  public static int B = R.layout.total_usage_view;

  public static int activity_play_record = R.layout.activity_play_record;
}
