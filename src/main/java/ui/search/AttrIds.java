/*
 * Holds three consecutive integer ids as non-final static fields.
 */
package ui.search;

public abstract class AttrIds {
    public static int attrFirst = 2130968941;
    public static int attrSecond = 2130968942;
    public static int attrThird = 2130968943;
}
