/*
 * Holds a single integer id in a non-final static field.
 */
package ui.search;

public abstract class BoolIds {
    public static int boolValue = 2132017450;
}
