/*
 * Holds four hex style literals and two menu resource ids read from R.menu, all as mutable
 * statics.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class StyleIds {
  public static int style_7f0f0001 = 0x7f0f0001;

  public static int style_7f0f0002 = 0x7f0f0002;

  public static int style_7f0f0003 = 0x7f0f0003;

  public static int style_7f0f0004 = 0x7f0f0004;

  public static int recordSelection = R.menu.selected_rows_menu;

  public static int menu_play_record = R.menu.menu_play_record;
}
