/*
 * Decides when to show a rate-us dialog and sends feedback by email. maybeShowRateUs is the entry
 * point. It counts calls in default shared preferences and lets through only every third regular
 * or fifth startup call, at most once a day, before handing off to showRateUsDialog. The dialog's
 * callbacks store the chosen rating in static state and, on feedback, open an email whose body
 * gets that rating and device details appended.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.rateus.dialog.RateUsDialog;

import callback.RateUsCallback;

import java.util.Calendar;

public abstract class RateUsHelper {

    // Included in the feedback email
    private static int ratedCount = 0;

    static void setRatedCount(int rated) {
        ratedCount = rated;
    }

    public interface RateUsDismissListener {
        void onDismiss();
    }

    private static final String[] supportEmails = new String[] { "support@company.example" };

    static void sendFeedback(Activity activity, String feedback) {
        launchEmailIntent(activity, feedback);
    }

    /**
     * Uppercases only the first character: "abc" becomes "Abc". Null or empty gives an empty
     * string, and a string already starting uppercase is returned unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            StringBuilder builder = new StringBuilder();
            return builder.append(Character.toUpperCase(first)).append(s.substring(1)).toString();
        }
    }

    private static String appendDeviceInfo(String feedback) {
        try {
            // A null body yields an empty string without the device block. Any other body, even an
            // empty one, gets two newlines, the stored rating, the platform and device lines and
            // the app version appended.
            if (feedback == null) {
                feedback = "";
            } else {
                feedback += "\n\n"
                        + "Rated: " + ratedCount +"\n"
                        + getAndroidVersion() + "\n"
                        + getDeviceDescription() + "\n"
                        + "Application version: 1.1.324";
            }
        } catch (Exception e) {
        }
        return feedback;
    }

    private static String getAndroidVersion() {
        try {
            String version = Build.VERSION.RELEASE;
            int SDK = Build.VERSION.SDK_INT;
            return "Android SDK: " + SDK + " (" + version + ")";
        } catch (Exception e) {
            return "";
        }
    }

    private static String getDeviceDescription() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // When the model already starts with the manufacturer it is shown alone. Manufacturer
            // "abc" with model "abc 7" gives "Device: Abc 7", while model "Z9" gives "Device: Abc
            // Z9".
            if (model.startsWith(manufacturer)) {
                return "Device: " + capitalize(model);
            } else {
                return "Device: " + capitalize(manufacturer) + " " + model;
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static void launchEmailIntent(Activity activity, String feedback) {
        // Let's open email client only for emails
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("message/rfc822");
        emailIntent.setData(Uri.parse("mailto:"));

        emailIntent.putExtra(Intent.EXTRA_EMAIL, supportEmails);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Call Recorder Feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, appendDeviceInfo(feedback));

        // With no app able to take the mail intent, the exception is caught and a short toast is
        // shown instead.
        try {
            activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isMultipleOfThree(int appStartNum) {
        return (appStartNum % 3 == 0);
    }

    private static boolean isMultipleOfFive(int startupCountLeft) {
        return (startupCountLeft % 5 == 0);
    }

    /**
     * A stored time of -1, the default before any showing, makes the difference exceed one day, so
     * the first eligible check passes.
     */
    private static boolean isDayElapsed(long lastTimeShowed) {
        long differenceInMillis = Calendar.getInstance().getTimeInMillis() - lastTimeShowed;
        return (differenceInMillis >= AlarmManager.INTERVAL_DAY);
    }

    /**
     * Needs a FragmentActivity for the fragment manager cast below. Passing true marks a throttled
     * showing, which is counted.
     */
    private static void showRateUsDialog(final Activity activity, boolean isTimoutUnlimited, final RateUsDismissListener listener) {
        RateUsDialog rateUsDialog = new RateUsDialog().setCallback(new RateUsCallback() {
            @Override
            public void onFeedback(String feedback) {
                if (activity == null) return;

                sendFeedback(activity, feedback);
                // Sending feedback turns off automatic prompts, the same as onRateClicked.
                RateUsDialog.setSettingEnabled(activity, false);
            }

            @Override
            public void onRatingSelected(int rating) {
                // Stores the rating plus one for the feedback email, so a callback value of 3
                // appears as "Rated: 4".
                RateUsHelper.setRatedCount(rating + 1);
            }

            @Override
            public void onCancelled() {
                if (listener != null) listener.onDismiss();
            }

            @Override
            public void onRateClicked() {
                // Turns off automatic prompts, after which maybeShowRateUs returns false unless
                // forced.
                RateUsDialog.setSettingEnabled(activity, false);
            }
        });

        // The count is incremented before the comparison, so the first three throttled showings
        // are not animated and the fourth and later ones are.
        if (isTimoutUnlimited) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
            int timesShowedRateUs = sharedPref.getInt("RATE_US_TIMES_SHOWED_COUNT", 0);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("RATE_US_TIMES_SHOWED_COUNT", ++timesShowedRateUs);
            editor.apply();

            rateUsDialog.setAnimated(timesShowedRateUs > 3);
        } else {
            rateUsDialog.setAnimated(false);
        }
        rateUsDialog.show(activity, ((FragmentActivity) activity).getSupportFragmentManager(), activity.getPackageName());
    }

    public static boolean maybeShowRateUs(Activity activity, boolean isStartup, boolean force, RateUsDismissListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }

        // Forcing skips the counters and the daily limit. It enables the setting only around the
        // show call and then restores the earlier value, so a disabled user stays disabled.
        if (force) {
            boolean isEnabled = RateUsDialog.isSettingEnabled(activity);
            RateUsDialog.setSettingEnabled(activity, true);
            showRateUsDialog(activity, false, listener);
            RateUsDialog.setSettingEnabled(activity, isEnabled);
            return true;
        } else if (RateUsDialog.isSettingEnabled(activity)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
            long lastTimeShowed = pref.getLong("LAST_SHOWED_RATE_US_KEY", -1);
            int appStartCounter = pref.getInt("RATE_US_SHOWING_COUNTER", 0);
            int appStartCounterStartup = pref.getInt("RATE_US_SHOWING_COUNTER_STARTUP", 0);

            SharedPreferences.Editor editor = pref.edit();
            // This call's counter is incremented and saved before any check, so every call counts
            // whether or not the dialog appears.
            if (!isStartup) {
                appStartCounter++;
                editor.putInt("RATE_US_SHOWING_COUNTER", appStartCounter);
                editor.apply();
            } else {
                appStartCounterStartup++;
                editor.putInt("RATE_US_SHOWING_COUNTER_STARTUP", appStartCounterStartup);
                editor.apply();
            }

            // Show only on every third regular check, or on every fifth startup check
            if (!isStartup && !isMultipleOfThree(appStartCounter)) {
                // For example the third and sixth regular calls reach the daily check, as do the
                // fifth and tenth startup calls.
                return false;
            } else if (isStartup && !isMultipleOfFive(appStartCounterStartup)) {
                return false;
            }

            if (!isDayElapsed(lastTimeShowed)) {
                return false;
            }

            showRateUsDialog(activity, true, listener);

            // The time is saved only after a dialog was actually shown, which restarts the one-day
            // wait.
            editor.putLong("LAST_SHOWED_RATE_US_KEY", Calendar.getInstance().getTimeInMillis());
            editor.apply();
            return true;
        }

        return false;

    }


}
