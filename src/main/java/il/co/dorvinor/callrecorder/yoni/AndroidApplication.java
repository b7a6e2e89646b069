package il.co.dorvinor.callrecorder.yoni;

import androidx.multidex.MultiDexApplication;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the app's Application (App): keeps the running instance and the Facebook and Firebase
 * event loggers that libraries.Analytics sends its events to.
 */
public class AndroidApplication extends MultiDexApplication {

    private static AndroidApplication instance;

    private AppEventsLogger facebookEventsLogger;
    private FirebaseAnalytics firebaseAnalytics;

    public static AndroidApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized AppEventsLogger getFacebookEventsLogger() {
        if (facebookEventsLogger == null) {
            facebookEventsLogger = AppEventsLogger.Companion.newLogger(this);
        }
        return facebookEventsLogger;
    }

    public synchronized FirebaseAnalytics getFirebaseAnalyticsInstance() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }
}
