package utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ProgressBar;

import java.util.Calendar;
import java.util.Locale;

/**
 * Sizes, dates and display names used by the screens.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** Same as dpToPx: a size given in dp, in pixels. */
    public static int convertSize(int dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The same day at 00:00:00.000, as a new calendar. */
    public static Calendar startOfDay(Calendar day) {
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    public static void tintProgressBar(ProgressBar progressBar, int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public static boolean isDarkTheme(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The number formatted for the device's country; an empty or unparsable number stays as it is. */
    public static String formatNumber(String number, Context context) {
        if (number == null || number.isEmpty()) {
            return number;
        }
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted != null ? formatted : number;
    }

    /** The contact's name for the number, else the formatted number. */
    public static String getContactName(String number, Context context) {
        if (number == null || number.isEmpty()) {
            return number;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no contacts permission or no contacts provider
        }
        return formatNumber(number, context);
    }

    /** The contact's name, else the formatted number. */
    public static String getDisplayName(String number, Context context) {
        return getContactName(number, context);
    }
}
