/*
 * Holds drawable resource ids in mutable static fields. iconPlay and iconStop are fixed literals,
 * while the rest are read from R.drawable.
 */
package app.resources;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class DrawableIds
{
    public static int iconPlay = 0x7F080107;
    public static int iconStop = 0x7F08016B;
    public static int iconRecord = R.drawable.ic_record;

    // rate-us dialog (app.rateus.dialog.RateUsDialog)
    public static int storeIcon = R.drawable.rateus_store_icon;
    public static int rateButtonBackground = R.drawable.rateus_button_background;
}
