package il.co.dorvinor.callrecorder.yoni.config;

/**
 * Preference keys, intent extra names and defaults shared across screens.
 */
public class AppConfig {
    /* Keys and values types for Preference instances */
    public final static String PREFERENCE_ENABLE_KEY = "enable_app"; // Used as Preference key in order to retrieve state
    public static final String PREFERENCE_FIRST_TIME_KEY = "first_time_in_app"; // Used as Preference key for show notification just first time
    public static final String POSITION_INDEX_EXTRA = "POSITION_INDEX_EXTRA"; //When open full-screen picture activity "extra" value of image position
    public static final String PHONE_NUMBER_EXTRA = "PHONENUMBER";
    public static final String IMAGEVIEW_EXTRA = "IMAGEVIEW_EXTRA";
    public final static boolean DEFAULT_ENABLE = true;
    public static final String ALREADY_PLAY_RECORD = "played";
    public static final String PREFERENCE_FIRST_TIME_OVER_LIMIT_KEY = "PREFERENCE_FIRST_TIME_OVER_LIMIT_KEY";

}
