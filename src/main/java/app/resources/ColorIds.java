/*
 * Holds color resource ids, read from the generated R class, in public static fields. They are
 * non-final, so they can be reassigned at runtime and are not compile-time constants.
 */
package app.resources;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class ColorIds
{
    public static int primaryColor = R.color.colorPrimary;

    public static int secondaryColor = R.color.colorPrimaryDark;

    public static int accentColor = R.color.colorAccent;

    // rate-us dialog (app.rateus.dialog.RateUsDialog)
    public static int rateButtonTextMax = R.color.rateus_button_text_max;
    public static int rateButtonText = R.color.rateus_button_text;
}
