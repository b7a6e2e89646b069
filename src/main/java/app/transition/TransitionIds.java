/*
 * Holds two transition target ids as fixed integer literals in mutable static fields.
 */
package app.transition;

public abstract class TransitionIds
{
    public static int transitionTargetA = 0x7F0A027B;

    public static int transitionTargetB = 0x7F0A0330;
}
