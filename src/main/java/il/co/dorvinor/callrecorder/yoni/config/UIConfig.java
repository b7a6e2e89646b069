/*
 * Maps dialog and label roles to string resource IDs, so callers use fixed constants for
 * confirmations, yes/no answers and unlisted numbers.
 */
package il.co.dorvinor.callrecorder.yoni.config;

import il.co.dorvinor.callrecorder.yoni.R;

public class UIConfig {
    public final static int ARE_YOU_SURE_STRING_ID = R.string.are_you_sure;

    public final static int YES_STRING_ID = R.string.yes;

    public final static int NO_STRING_ID = R.string.no;

    // Used when no phone number and contact name found
    public static final int UNLISTED_NUMBER = R.string.unlisted_number;

    public static final int DEL_RECORDS_DIALOG_TITLE = R.string.del_rec_dialog_title;

}
