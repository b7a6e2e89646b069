/*
 * Holds layout resource ids in mutable static fields: two fixed integer literals and two R.layout
 * values.
 */
package app.resources;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class LayoutIds
{
    public static int activityMainLayout = 0x7F0D0049;

    public static int itemRecordingLayout = 0x7F0D004B;

    // rate-us dialog (app.rateus.dialog.RateUsDialog)
    public static int rateUsDialog = R.layout.rate_us_dialog;
    public static int rateUsDialogFallback = R.layout.rate_us_dialog_fallback;
}
