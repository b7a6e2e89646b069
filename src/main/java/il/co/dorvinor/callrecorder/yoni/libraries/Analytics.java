/*
 * Sends each named app event, with optional string parameters, to three analytics backends at
 * once: AppMetrica, Firebase Analytics and the Facebook app-events logger. Each public method
 * fixes an event name and builds parallel key and value lists, then funnels into the private
 * logEvent, which calls the three sinks in turn. Parameters are paired by index, so the key at
 * position i goes with the value at position i. The Firebase and Facebook sinks fetch their
 * loggers from the application singleton on every call and do nothing if either is missing. The
 * class keeps no mutable state, so its methods can be called in any order.
 */
package il.co.dorvinor.callrecorder.yoni.libraries;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import il.co.dorvinor.callrecorder.yoni.AndroidApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class Analytics {
    private final static String LOG_TAG = Analytics.class.getSimpleName();

    public static final String PARAM_AD_ADX = "adx";
    public static final String PARAM_AD_RENNETEC = "rennetec";
    private static final String EVENT_AD_IMPRESSION = "Ad Impression";
    private static final String EVENT_AD_CLICKED = "Ad Clicked";
    /**
     * The trailing space is part of the prefix, so logCallEventBefore with network "adx" produces
     * the event name "Call Event N Prepare adx".
     */
    private static final String EVENT_CALL_BEFORE = "Call Event N Prepare ";
    private static final String PARAM_STATUS = "Status";
    private static final String EVENT_NAME_IDENTIFIED_CALLS = "Identified Calls";
    private static final String EVENT_NAME_ADDED_TO_IGNORE_LIST = "Added to Ignore List";

    private static final String EVENT_NAME_OVER_LIMIT = "Over Recording Limit";
    private static final String EVENT_NAME_PLAYED_RECORDING = "Played Recording";
    private static final String EVENT_NAME_SHARED_RECORDING = "Shared Recording";

    private static final String PARAM_NAME_DO_NOT_SHOW_AGAIN = "doNotShowAgain";
    private static final String PARAM_NAME_MANUFACTURER = "manufacturer";
    private static final String EVENT_SPEAKER_DIALOG = "Speaker dialog";
    private static final String EVENT_BAD_DEVICE_BEHAVIOR = "bad_device";


    public static final String PARAM_REASON_NO_FILL = "no fill";
    public static final String PARAM_REASON_SHOW = "fill";
    public static final String PARAM_REASON_TIME = "time ";
    public static final String PARAM_REASON_PREMIUM = "premium";


    public static final String PARAM_NAME_NAME = "ad";
    private static final String EVENT_NAME_FRAGMENT_NULL = "Fragment is null";
    private static final String EVENT_NAME_AUDIO_FILE_NULL = "Audio File is null";
    private static final String PARAM_NAME_FRAGMENT_NULL_WHERE = "Where";

    private static final String EVENT_AD_TRYING_SHOW = "Trying show ad";

    private static final String EVENT_CALL_READY = "Call Event N Ready";

    static final String PARAM_KEY_PRODUCT_ID = "product_id";
    static final String PARAM_KEY_MODEL = "model";
    static final String PARAM_KEY_TYPE = "type";
    static final String PARAM_KEY_SCREEN = "screen";
    static final String EVENT_IAP_SCREEN = "iap_screen";

    private static final String EVENT_PAYMENT_START = "payment_start";
    private static final String EVENT_PAYMENT_COMPLETE = "payment_complete";
    private static final String EVENT_PAYMENT_FAILED = "payment_failed";
    private static final String EVENT_PAYMENT_RESTORED = "payment_restored";
    private static final String EVENT_BEHAVIOR_ENABLED = "nprice_behavior_enabled";
    private static final String EVENT_BEHAVIOR_ERROR = "nprice_behavior_error";
    private static final String EVENT_PRICE_TEMPLATE = "nprice_%s";
    private static final String EVENT_GOOD_DEVICE = "good_device";

    /**
     * Formats the pairs as "[k1=v1,k2=v2]" and writes one info line under LOG_TAG; each pair is
     * followed by a comma except the last, which closes the bracket.
     */
    private static void checkEvent(String eventName, List<String> keys, List<String> values) {
        String str = "[";
        for (int i = 0; i < keys.size(); i++) {
            str = str + keys.get(i) + "=" + values.get(i);
            str = str + (i == keys.size() - 1 ? "]" : ",");
        }
        Timber.tag(LOG_TAG).i("Event %s %s", eventName, str);
    }


    public static void logAdClicked(String adName) {
        logEvent(EVENT_AD_CLICKED, Collections.singletonList(PARAM_NAME_NAME), Collections.singletonList(adName));
    }

    public static void logAdEvent(String event, List<String> keys, List<String> values) {
        logEvent(event, keys, values);
    }

    public static void logAdImpression(String adName) {
        logEvent(EVENT_AD_IMPRESSION, Collections.singletonList(PARAM_NAME_NAME), Collections.singletonList(adName));
    }

    public static void logAddedToIgnoreListEvent() {
        logEvent(EVENT_NAME_ADDED_TO_IGNORE_LIST, null, null);
    }

    /**
     * Unlike the other two sinks, this one has no try/catch, so an exception here leaves logEvent
     * before Firebase and Facebook are reached.
     */
    private static void logAppMetricaEvent(String eventName, List<String> keys, List<String> values) {
        // If either list is null or empty, the event is reported by name alone. For example, keys
        // ["ad"] with an empty values list sends no parameters.
        if (keys == null || keys.size() == 0 || values == null || values.size() == 0) {
            YandexMetrica.reportEvent(eventName);
        } else {
            Map<String, Object> explicitParams = new HashMap<String, Object>();
            // The loop runs over keys.size(), so values must be at least as long as keys;
            // otherwise values.get throws IndexOutOfBoundsException. Extra values are ignored, and
            // a repeated key keeps the last value put.
            for (int i = 0; i < keys.size(); i++) {
                explicitParams.put(keys.get(i), values.get(i));
            }
            YandexMetrica.reportEvent(eventName, explicitParams);
        }
    }

    public static void logAudioFileIsNullEvent() {
        logEvent(EVENT_NAME_AUDIO_FILE_NULL, null, null);
    }

    public static void logBadDevice(String model) {
        logEvent(EVENT_BAD_DEVICE_BEHAVIOR, Collections.singletonList(PARAM_KEY_MODEL), Collections.singletonList(model));
    }

    /**
     * Uses the same event name as logBadDevice; the two can be told apart only by their parameters
     * (doNotShowAgain and manufacturer here, model there).
     */
    public static void logBadDeviceDialogClosed(boolean doNotShowAgain, String manufacturer) {
        List<String> keys = new ArrayList<String>();
        keys.add(PARAM_NAME_DO_NOT_SHOW_AGAIN);
        keys.add(PARAM_NAME_MANUFACTURER);
        List<String> values = new ArrayList<String>();
        values.add(String.valueOf(doNotShowAgain));
        values.add(manufacturer);
        logEvent(EVENT_BAD_DEVICE_BEHAVIOR, keys, values);
    }

    /**
     * Sends two events: the fixed "enabled" event carrying the behavior as its type parameter,
     * then an event whose name embeds the behavior, so behavior "weekly" also yields
     * "nprice_weekly" with no parameters.
     */
    public static void logBehavior(String behavior) {
        logEvent(EVENT_BEHAVIOR_ENABLED, Collections.singletonList(PARAM_KEY_TYPE), Collections.singletonList(behavior));
        logEvent(String.format(EVENT_PRICE_TEMPLATE, behavior));
    }

    public static void logBehaviorError() {
        logEvent(EVENT_BEHAVIOR_ERROR);
    }

    /**
     * The network string is appended to the event name, so each network is reported as a separate
     * event while the keys and values go through unchanged.
     */
    public static void logCallEventBefore(String network, List<String> keys, List<String> values) {
        Timber.tag("Analyticss").w("logCallEventBefore %s %s", keys, values);
        logEvent(EVENT_CALL_BEFORE + network, keys, values);
    }

    public static void logCallEventReady(List<String> keys, List<String> values) {
        Timber.tag("Analyticss").w("logCallEventReady %s %s", keys, values);
        logEvent(EVENT_CALL_READY, keys, values);
    }

    private static void logEvent(String name) {
        logEvent(name, null, null);
    }

    /**
     * The sinks run in a fixed order: AppMetrica, then Firebase, then Facebook. A failure in
     * either of the last two is caught inside that sink and does not affect the others.
     */
    private static void logEvent(String eventName, List<String> keys, List<String> values) {
        logAppMetricaEvent(eventName, keys, values);
        logFirebaseEvent(eventName, keys, values);
        logFacebookEvent(eventName, keys, values);
    }


    /**
     * Checks for a null application and a null logger, then copies every pair into a Bundle as
     * strings. Any exception, including a key/value length mismatch, is logged through Timber and
     * swallowed.
     */
    private static void logFacebookEvent(String eventName, List<String> keys, List<String> values) {
        try {
            if (AndroidApplication.getInstance() == null) {
                return;
            }

            AppEventsLogger logger = AndroidApplication.getInstance().getFacebookEventsLogger();
            if (logger == null) {
                return;
            }

            Bundle params = new Bundle();
            // The empty branch leaves the Bundle empty, so the event is still sent, just without
            // parameters.
            if (keys == null || keys.size() == 0 || values == null || values.size() == 0) {
            } else {
                for (int i = 0; i < keys.size(); i++) {
                    params.putString(keys.get(i), values.get(i));
                }
            }
            logger.logEvent(eventName, params);
        } catch (Exception e) {
            Timber.tag(LOG_TAG).e(e);
        }
    }

    /**
     * Follows the same steps as the Facebook sink, except that the application instance is read
     * once into a local variable rather than fetched twice.
     */
    private static void logFirebaseEvent(String eventName, List<String> keys, List<String> values) {
        try {
            AndroidApplication app = AndroidApplication.getInstance();
            if (app == null) {
                return;
            }

            FirebaseAnalytics logger = app.getFirebaseAnalyticsInstance();
            if (logger == null) {
                return;
            }

            Bundle params = new Bundle();
            if (keys == null || keys.size() == 0 || values == null || values.size() == 0) {
            } else {
                for (int i = 0; i < keys.size(); i++) {
                    params.putString(keys.get(i), values.get(i));
                }
            }
            logger.logEvent(eventName, params);
        } catch (Exception e) {
            Timber.tag(LOG_TAG).e(e);
        }
    }

    public static void logFragmentIsNull(String where) {
        logEvent(EVENT_NAME_FRAGMENT_NULL, Collections.singletonList(PARAM_NAME_FRAGMENT_NULL_WHERE), Collections.singletonList(where));
    }

    public static void logGoodDevice() {
        logEvent(EVENT_GOOD_DEVICE);
    }

    public static void logIAPScreenOpened(String screen) {
        logEvent(EVENT_IAP_SCREEN, Collections.singletonList(PARAM_KEY_SCREEN), Collections.singletonList(screen));
    }

    public static void logIdentifiedCallsEvent() {
        logEvent(EVENT_NAME_IDENTIFIED_CALLS, null, null);
    }

    public static void logOverLimitEvent() {
        logEvent(EVENT_NAME_OVER_LIMIT, null, null);
    }

    public static void logPaymentComplete(String productId) {
        logEvent(EVENT_PAYMENT_COMPLETE, Collections.singletonList(PARAM_KEY_PRODUCT_ID), Collections.singletonList(productId));
    }

    public static void logPaymentFailed() {
        logEvent(EVENT_PAYMENT_FAILED, null, null);
    }

    public static void logPaymentRestored() {
        logEvent(EVENT_PAYMENT_RESTORED, null, null);
    }

    public static void logPaymentStart(String productId) {
        logEvent(EVENT_PAYMENT_START, Collections.singletonList(PARAM_KEY_PRODUCT_ID), Collections.singletonList(productId));
    }

    public static void logPlayedRecordingEvent() {
        logEvent(EVENT_NAME_PLAYED_RECORDING, null, null);
    }

    public static void logSharedRecordingEvent() {
        logEvent(EVENT_NAME_SHARED_RECORDING, null, null);
    }

    public static void logSpeakerDialogClosed(boolean doNotShowAgain, String manufacturer) {
        List<String> keys = new ArrayList<String>();
        keys.add(PARAM_NAME_DO_NOT_SHOW_AGAIN);
        keys.add(PARAM_NAME_MANUFACTURER);
        List<String> values = new ArrayList<String>();
        values.add(String.valueOf(doNotShowAgain));
        values.add(manufacturer);
        logEvent(EVENT_SPEAKER_DIALOG, keys, values);
    }

    /**
     * Writes the event name alone when there are no keys; otherwise it writes one "key=value" line
     * per pair. A non-empty key list requires a values list at least as long.
     */
    private static void logTimberEvent(String eventName, List<String> keys, List<String> values) {
        if (keys == null || keys.isEmpty()) {
            Timber.tag(LOG_TAG).i("event %s", eventName);
        } else {
            String paramsList = "\n";
            for (int i = 0; i < keys.size(); i++) {
                paramsList += keys.get(i) + "=" + values.get(i) + "\n";
            }
            Timber.tag(LOG_TAG).i("event %s params: %s", eventName, paramsList);
        }
    }

    /**
     * Reports an ad name together with a status string under the "Trying show ad" event, with the
     * pairs ad=<ad> and Status=<status>.
     */
    public static void logTryShow(String ad, String status) {
        List<String> keys = new ArrayList<>();
        keys.add(PARAM_NAME_NAME);
        keys.add(PARAM_STATUS);
        List<String> values = new ArrayList<>();
        values.add(ad);
        values.add(status);
        logEvent(EVENT_AD_TRYING_SHOW, keys, values);
    }
}
