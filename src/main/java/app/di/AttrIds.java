/*
 * Pairs attribute-id arrays with index fields that give positions inside them, then re-exports two
 * styleable sets from R with their index fields. Every field is a non-final static, so none is a
 * compile-time constant and any code may reassign it.
 */
package app.di;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class AttrIds {
  /**
   * Five entries, matched by the index fields _0 through _4; index 5 would throw
   * ArrayIndexOutOfBoundsException.
   */
  public static int[] attrs_7f0401f6 = new int[] { 2130969078, 2130969079, 2130969702, 2130969710, 2130969711 };

  public static int attrs_7f0401f6_0 = 0x0;

  public static int attrs_7f0401f6_1 = 0x1;

  public static int attrs_7f0401f6_2 = 0x2;

  public static int attrs_7f0401f6_3 = 0x3;

  public static int attrs_7f0401f6_4 = 0x4;

  public static int[] attrs_7f0401bc = new int[] { 2130969020, 2130969021, 2130969022 };

  public static int attrs_7f0401bc_0 = 0x0;

  public static int attrs_7f0401bc_1 = 0x1;

  public static int attrs_7f0401bc_2 = 0x2;

  /**
   * Single-entry array, so 0 is its only valid index.
   */
  public static int[] attrs_7f040422 = new int[] { 2130969634 };

  public static int attrs_7f040422_0 = 0x0;

  public static int[] attrs_7f040525 = new int[] { 2130969893, 2130969894 };

  public static int attrs_7f040525_0 = 0x0;

  public static int attrs_7f040525_1 = 0x1;

  /**
   * By R's styleable naming, i, j and h index into the array held by g, and o and n index into the
   * array held by m.
   */
  public static int [] g = R.styleable.EmptyFillerView;

  public static int i = R.styleable.EmptyFillerView_efvIcon;

  public static int j = R.styleable.EmptyFillerView_efvTitle;

  public static int h = R.styleable.EmptyFillerView_efvContent;

  public static int [] m = R.styleable.TotalUsageView;

  public static int o = R.styleable.TotalUsageView_tuvShowWarnings;

  public static int n = R.styleable.TotalUsageView_tuvCircleSize;
}
