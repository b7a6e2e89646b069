/*
 * SearchFragment reads searchMenuItem, clearMenuItem, progressViewId and errorViewId from here.
 * The fields are not final, so assigning one changes every later lookup.
 */
package ui.search;

/**
 * Provides ids for views and menu items.
 */
public abstract class ViewIds {
    public static int clearMenuItem = 2131361852;
    public static int dialogView = 2131361856;
    public static int errorViewId = 2131362109;
    public static int listItemOne = 2131362013;
    public static int listItemTwo = 2131362044;
    public static int progressViewId = 2131362108;
    public static int saveMenuItem = 2131362318;
    public static int searchMenuItem = 2131361863;
    public static int spinnerView = 2131362470;
    public static int toolbarView = 2131362527;
}
