/*
 * Holds one integer id in a non-final static field for other code to read.
 */
package ui.search;

public abstract class AnimatorIds {
    public static int animatorFade = 2131689472;
}
