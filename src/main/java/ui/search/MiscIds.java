/*
 * Holds a single id named layoutMisc as a non-final static integer.
 */
package ui.search;

public abstract class MiscIds {
    public static int layoutMisc = 2131230890;
}
