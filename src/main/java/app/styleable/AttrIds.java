/*
 * Holds one theme attribute id as a fixed integer literal in a mutable static field.
 */
package app.styleable;

public abstract class AttrIds
{
    public static int themeAttr = 0x7F0401AF;
}
