/*
 * Holds dimension resource ids in public static, non-final fields, for code that looks them up by
 * these names.
 */
package app.resources;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class DimenIds
{
    /**
     * These ids are fixed integer literals, so they stay the same when the generated R class is
     * rebuilt. The R.dimen values below, by contrast, are read when the class initializes.
     */
    public static int marginSmall = 0x7F070341;
    public static int marginMedium = 0x7F070342;
    public static int marginLarge = 0x7F070343;

    public static int paddingSmall = 0x7F070344;
    public static int paddingMedium = 0x7F070345;

    public static int textSizeSmall = 0x7F070347;
    public static int textSizeMedium = 0x7F070348;
    public static int textSizeLarge = 0x7F070349;

    public static int iconSize = 0x7F07034A;

    // rate-us dialog (app.rateus.dialog.RateUsDialog)
    public static int cardHeightThankYou = R.dimen.rateus_card_height_thank_you;
    public static int cardTopMargin = R.dimen.rateus_card_top_margin;
    public static int cardHeightMax = R.dimen.rateus_card_height_max;
    public static int cardHeightFeedback = R.dimen.rateus_card_height_feedback;
    public static int buttonMarginMax = R.dimen.rateus_button_margin_max;
    public static int buttonPadding = R.dimen.rateus_button_padding;
    public static int buttonBottomMarginMax = R.dimen.rateus_button_bottom_margin_max;
    public static int buttonMargin = R.dimen.rateus_button_margin;
}
