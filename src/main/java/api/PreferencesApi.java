package api;

import app.compat.BooleanHolder;
import app.compat.StringPair;
import app.compat.TimedValue;
import app.compat.TypeRange;
import app.settings.BillingSettings;

/**
 * The app's settings for the record library: service flags, the default call record, the file
 * storage names, the recorder settings and the notification set-up.
 */
public interface PreferencesApi {
    BooleanHolder getPhoneStateRepository();

    TimedValue getPermissionRepository();

    StringPair getStorageRepository();

    BillingSettings getRecordingStore();

    TypeRange getCallStateRepository();
}
