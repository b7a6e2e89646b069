/*
 * Holds one resource id as a fixed integer literal in a mutable static field.
 */
package app.styleable;

public abstract class MiscIds
{
    public static int miscResource = 0x7F07006B;
}
