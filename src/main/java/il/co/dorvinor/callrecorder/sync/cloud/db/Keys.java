/*
 * Holds the string names under which settings are kept in SharedPreferences through KeyStorage.
 * The four package-private keys can be used only by code in this package, such as SyncStorage. The
 * public ones are open to the rest of the app.
 */
package il.co.dorvinor.callrecorder.sync.cloud.db;

public class Keys {
    /**
     * Stores the inverse of the user's choice, and SyncStorage flips it on both read and write.
     */
    static final String CLOUD_SYNC_DISABLED = "cloud_sync_disabled";
    static final String CLOUD_STORAGE_TYPE = "cloud_storage_type";
    static final String LAST_SYNC_SUCCESSED = "last_sync_successed";
    static final String WIFI_ONLY = "wifi_only";
    /**
     * The stored string, not the constant's name, identifies a saved value. Renaming a constant is
     * harmless, but editing a string like this one leaves values saved under the old string
     * unread.
     */
    public static final String FIRST_OPEN = "first_open_app";
    public static final String AUTOSTART_REQUESTED = "autostart_requested";
    public static final String CALLER_ID_SUGGESTED = "caller_id_suggested";
    public static final String IN_CALL_RECORD_PKEY = "in_call_record";
    public static final String OUT_CALL_RECORD_PKEY = "out_call_record";
    /**
     * Some keys contain spaces, which SharedPreferences accepts like any other key characters.
     */
    public static final String LAST_REQUEST = "last request";
    public static final String LAST_TOTAL_USAGE_UPDATE_KEY = "total_usage_update";
    public static final String HOUR_LIMIT_COUNTER = "hour limit counter";
    public static final String DAY_LIMIT_COUNTER = "day limit counter";
    public static final String SEARCH_DAY_LIMIT_COUNTER = "search day limit counter";
    public static final String USER_NOT_PREMIUM = "is_trial_version";
    public static final String SHOW_AFTER_CALL = "show_aftercall";
    public static final String AFTER_CALL_TIMEOUT = "after_call_destroy_time";
    public static final String SHOW_CONTACTS = "show_contacts";
    public static final String SHOW_INCOMING = "show_incoming";
    public static final String SHOW_OUTGOING = "show_outgoing";
    public static final String SHOW_MISSED = "show_missed";
    public static final String CALLER_ID_ENABLED = "caller_id_enabled";
    public static final String BEHAVIOR_TYPE = "behavior_type";
    public static final String TOTAL_USAGE_KEY = "total_usage";
    public static final String REPORT_SENT = "report_sent";
    public static final String ADS_CONSENT = "ads_consent";
    public static final String FIRST_IAP_LAUNCH = "first_launch_iap";
    public static final String LAST_SHOWN_CONSENT = "last_shown_consent";
    public static final String AUTO_DETECT_CALLER_KEY = "auto_detect_caller";
    public static final String SENT_CONTACTS_CACHE = "s_contacts_cache";
}
