/*
 * Names the five sync keys for Drive app properties and reads typed values from a properties map.
 * Each getProperty overload returns defaultValue when the key is absent. Any exception raised
 * while reading or parsing is logged through Timber, and defaultValue is returned in that case
 * too, so parse errors do not reach callers.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model.properties;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public final class GDriveProperties extends Properties {
    @Inject
    public GDriveProperties() {
    }

    public String getPathProperty() {
        return PROPERTY_PATH_KEY;
    }

    public String getNumberProperty() {
        return PROPERTY_NUMBER_KEY;
    }

    public String getStartRecordProperty() {
        return PROPERTY_START_RECORD_KEY;
    }

    public String getEndRecordProperty() {
        return PROPERTY_END_RECORD_KEY;
    }

    public String getOutgoingProperty() {
        return PROPERTY_OUTGOING;
    }

    public long getProperty(Map<String, String> properties, String key, long defaultValue) {
        try {
            // A value such as "abc", or a key mapped to null, makes Long.valueOf throw
            // NumberFormatException, which the catch below handles; "42" gives 42.
            return properties.containsKey(key) ? Long.valueOf(properties.get(key)) : defaultValue;
        } catch (Exception e) {
            Timber.e(e);
            return defaultValue;
        }
    }

    public int getProperty(Map<String, String> properties, String key, int defaultValue) {
        try {
            return properties.containsKey(key) ? Integer.valueOf(properties.get(key)) : defaultValue;
        } catch (Exception e) {
            Timber.e(e);
            return defaultValue;
        }
    }

    public boolean getProperty(Map<String, String> properties, String key, boolean defaultValue) {
        try {
            // Boolean.valueOf does not throw here: "true" in any letter case gives true, and every
            // other value, null included, gives false.
            return properties.containsKey(key) ? Boolean.valueOf(properties.get(key)) : defaultValue;
        } catch (Exception e) {
            Timber.e(e);
            return defaultValue;
        }
    }

    public String getProperty(Map<String, String> properties, String key, String defaultValue) {
        try {
            // A key that is present but mapped to null returns null, not defaultValue.
            return properties.containsKey(key) ? properties.get(key) : defaultValue;
        } catch (Exception e) {
            Timber.e(e);
            return defaultValue;
        }
    }
}
