/*
 * Decides when to show the rating dialog from the RateUsDialog library and turns written feedback
 * into an email. showRateUs is the entry point. With ignoreValidations it shows the dialog at
 * once. Otherwise it bumps one of two counters in the default shared preferences and shows the
 * dialog only when that counter reaches a multiple of its period and a day has passed since the
 * last recorded show. showDialog wires the dialog's callbacks. Star clicks go into the static
 * starsRated, which getAdjustedFeedback later appends to the mail, and feedback or a store click
 * disables the dialog for counted calls.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import tap.lib.rateus.dialog.RateUsDialog;
import tap.lib.rateus.listeners.DialogListener;

@SuppressWarnings("unused")
public class RateUsManagement {

    private static final String[] EMAIL_RECIPIENTS = {"feedback@mail.example"};
    private static final String LAST_SHOWED_RATE_US_KEY = "LAST_SHOWED_RATE_US_KEY";
    /**
     * Counts dialogs actually shown through the counted path; showDialog uses it to decide whether
     * cancelling needs a rating first.
     */
    private static final String RATE_US_TIMES_SHOWED_COUNT = "RATE_US_TIMES_SHOWED_COUNT";
    /**
     * Counters bumped on every counted showRateUs call, whether or not the dialog ends up shown.
     */
    private static final String RATE_US_SHOWING_COUNTER = "RATE_US_SHOWING_COUNTER";
    private static final String RATE_US_SHOWING_COUNTER_STARTUP = "RATE_US_SHOWING_COUNTER_STARTUP";

    /**
     * A regular call passes the count check when the counter is 3, 6, 9 and so on; startup calls
     * use 5, 10, 15.
     */
    private static final int COUNTING_SHOW_RATE = 3;
    private static final int COUNTING_SHOW_RATE_STARTUP = 5;
    private static final int COUNTING_FORCE_RATE = 3;

    /**
     * Shared by every dialog in the process; it stays 0 until a star is clicked, and the last
     * click wins.
     */
    private static int starsRated = 0;

    public interface onDialogCancelled {
        void onCancel();
    }

    /**
     * Upper-cases only the first character, so "samsung" becomes "Samsung". Null or empty input
     * gives "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @SuppressWarnings("all")
    public static void copy(File src, File dst) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(src);
            OutputStream out = null;
            try {
                out = new FileOutputStream(dst);

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * Appends the last star rating, the Android version line and the device line; null feedback
     * yields "" and nothing is appended.
     */
    private static String getAdjustedFeedback(String feedback) {
        try {
            return feedback == null ? "" : (feedback + "\n\nRated: " + starsRated + "\n" + getAndroidVersion() + "\n" + getDeviceName() + "\nApplication version: 1.1.302");
        } catch (Exception e) {
            // ignore
            return feedback == null ? "" : feedback;
        }
    }

    private static String getAndroidVersion() {
        try {
            String release = Build.VERSION.RELEASE;
            int sdkVersion = Build.VERSION.SDK_INT;
            return "Android SDK: " + sdkVersion + " (" + release + ")";
        } catch (Exception e) {
            // ignore
            return "";
        }
    }

    @SuppressWarnings("all")
    private static String getApplicationName(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int stringId = applicationInfo.labelRes;
            // A labelRes of 0 means the label is stored unlocalized; any exception, such as a null
            // nonLocalizedLabel, makes the result "".
            return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
        } catch (Exception e) {
            // ignore
            return "";
        }
    }

    private static String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Avoids repeating the maker, e.g. manufacturer "Foo" with model "Foo X1" gives
            // "Device: Foo X1". The match is case-sensitive, so "foo" with "X1" gives "Device: Foo
            // X1" too.
            if (model.startsWith(manufacturer)) {
                return "Device: " + capitalize(model);
            } else {
                return "Device: " + capitalize(manufacturer) + " " + model;
            }
        } catch (Exception e) {
            // ignore
            return "";
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps; the recipients,
     * subject and body go in as extras.
     */
    private static void sendMail(Activity activity, String feedback) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setType("message/rfc822");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, EMAIL_RECIPIENTS);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Call Recorder Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, getAdjustedFeedback(feedback));

        // The attachment is best effort: any exception is printed and the mail still opens without
        // EXTRA_STREAM.
        try {

            // attach logs
            File root = Environment.getRootDirectory();
            File srcFile = new File(root, "lib/libmedia.so");
            if (srcFile.exists() && srcFile.canRead()) {
                File destFile = new File(Environment.getExternalStorageDirectory(), "ACR_logs.txt");
                copy(srcFile, destFile);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(destFile));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no app able to handle the intent, the user sees a short toast instead of a crash.
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean shouldShowRateUsByCount(int count) {
        // For example, a counter of 6 gives true and a counter of 7 gives false.
        return count % COUNTING_SHOW_RATE == 0;
    }

    private static boolean shouldShowRateUsByCountStartup(int count) {
        return count % COUNTING_SHOW_RATE_STARTUP == 0;
    }

    /**
     * A stored time of -1, meaning never shown, puts the threshold one day minus 1 ms after the
     * epoch, so the first check always passes.
     */
    private static boolean shouldShowRateUsByTime(long time) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long timeAfterOneDay = time + DateUtils.DAY_IN_MILLIS;
        return currentTime >= timeAfterOneDay;
    }

    @SuppressWarnings("ConstantConditions")
    private static void showDialog(Activity activity, boolean startup, onDialogCancelled listener) {
        RateUsDialog dialog = new RateUsDialog().setDialogListener(new DialogListener() {
            @Override
            public void onFeedback(String text) {
                if (activity == null) {
                    return;
                }
                sendMail(activity, text);
                // Once disabled, counted showRateUs calls return false at their getEnabled check;
                // only the forced path can still show the dialog.
                RateUsDialog.setEnabled(activity, false);
            }

            @Override
            public void onCancelled() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onGooglePlayClicked() {
                RateUsDialog.setEnabled(activity, false);
            }

            @Override
            public void onRatingClicked(int rating) {
                // Stored one higher than the value the dialog reports, e.g. 4 becomes "Rated: 5"
                // in the mail.
                starsRated = rating + 1;
            }
        });

        // Callers pass true only from the counted path in showRateUs, whatever their own startup
        // argument was; the forced path passes false.
        if (startup) {
            // after it was shown more than 3 times, allow cancelling only after rating
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            int timesShowed = preferences.getInt(RATE_US_TIMES_SHOWED_COUNT, 0);
            SharedPreferences.Editor editor = preferences.edit();
            timesShowed++;
            editor.putInt(RATE_US_TIMES_SHOWED_COUNT, timesShowed);
            editor.apply();
            // From the fourth counted show on (4 > 3), the dialog can be dismissed only after the
            // user rates.
            dialog.setCancelOnlyAfterRating(timesShowed > 3);
        } else {
            // set 'cancellable'
            dialog.setCancelOnlyAfterRating(false);
        }

        // showRateUs has already returned false for any activity that is not a FragmentActivity,
        // so this cast holds for calls coming through it.
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        dialog.show(activity, fm, activity.getPackageName());
    }

    // 'startup' dialogs - required to be triggered after application start for 5 times
    public static boolean showRateUs(Activity activity, boolean startup, boolean ignoreValidations, onDialogCancelled listener) {
        // Returns true only when showDialog was called.
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        if (ignoreValidations) {
            // The forced path enables the dialog just long enough to show it, then restores the
            // previous flag, and leaves the counters and the timestamp untouched.
            boolean enabled = RateUsDialog.getEnabled(activity);
            RateUsDialog.setEnabled(activity, true);
            showDialog(activity, false, listener);
            RateUsDialog.setEnabled(activity, enabled);
            return true;
        } else {
            if (!RateUsDialog.getEnabled(activity)) {
                return false;
            }

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            long lastShowedRateUs = sharedPreferences.getLong(LAST_SHOWED_RATE_US_KEY, -1);
            int counter = sharedPreferences.getInt(RATE_US_SHOWING_COUNTER, 0);
            int counterStartup = sharedPreferences.getInt(RATE_US_SHOWING_COUNTER_STARTUP, 0);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The counter is stored before the checks, so calls that show nothing still advance
            // it.
            if (!startup) {
                counter++;
                editor.putInt(RATE_US_SHOWING_COUNTER, counter);
                editor.apply();
            } else {
                counterStartup++;
                editor.putInt(RATE_US_SHOWING_COUNTER_STARTUP, counterStartup);
                editor.apply();
            }

            if (!startup) {
                if (!shouldShowRateUsByCount(counter)) {
                    return false;
                }
            } else {
                if (!shouldShowRateUsByCountStartup(counterStartup)) {
                    return false;
                }
            }

            // For example, startup counter 5 with a show ten hours ago returns false; the counter
            // already moved on, so the next chance is at 10.
            if (!shouldShowRateUsByTime(lastShowedRateUs)) {
                return false;
            }

            showDialog(activity, true, listener);
            // The timestamp is recorded only after a show, which starts the next one-day wait.
            editor.putLong(LAST_SHOWED_RATE_US_KEY, Calendar.getInstance().getTimeInMillis());
            editor.apply();

            return true;
        }
    }
}
