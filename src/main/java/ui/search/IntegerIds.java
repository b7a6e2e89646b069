/*
 * Holds a single integer id in a non-final static field.
 */
package ui.search;

public abstract class IntegerIds{
    public static int integerValue = 2131820544;
}
