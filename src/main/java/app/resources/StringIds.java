/*
 * Holds string resource ids in public static, non-final fields, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package app.resources;

import il.co.dorvinor.callrecorder.yoni.R;

public abstract class StringIds
{
    /**
     * The ids from here through okLabel are fixed integer literals. Nothing checks them against
     * the generated R class when it changes.
     */
    public static int appName = 0x7F1301AD;

    public static int recordingStarted = 0x7F1301AF;
    public static int recordingStopped = 0x7F1301B0;
    public static int recordingDeleted = 0x7F1301B2;
    public static int permissionDenied = 0x7F1301B3;
    public static int noRecordings = 0x7F1301B4;

    public static int shareTitle = 0x7F1301B5;
    public static int deleteConfirm = 0x7F1301B6;
    public static int errorMessage = 0x7F1301B7;
    public static int okLabel = 0x7F1301B8;


    // rate-us dialog (app.rateus.dialog.RateUsDialog)
    public static int rateButton = R.string.rateus_rate_button;
    public static int submit = R.string.rateus_submit;
    public static int feedbackHint = R.string.rateus_feedback_hint;
    public static int header = R.string.rateus_header;
    public static int thankYou = R.string.rateus_thank_you;
    /**
     * Five rating titles indexed 0 to 4, each in its own field, with no array tying them together.
     */
    public static int ratingTitle0 = R.string.rateus_rating_title0;
    public static int ratingTitle1 = R.string.rateus_rating_title1;
    public static int ratingTitle2 = R.string.rateus_rating_title2;
    public static int ratingTitle3 = R.string.rateus_rating_title3;
    public static int ratingTitle4 = R.string.rateus_rating_title4;
}
