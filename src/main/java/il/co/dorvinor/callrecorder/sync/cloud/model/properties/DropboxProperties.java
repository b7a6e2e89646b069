/*
 * Describes the five Dropbox sync property fields and reads their values back out of a property
 * group. Every template is typed STRING, so numbers are kept as text and the int and long getValue
 * overloads parse them. The field names are the shared keys from Properties.
 */
package il.co.dorvinor.callrecorder.sync.cloud.model.properties;

import com.dropbox.core.v2.fileproperties.PropertyField;
import com.dropbox.core.v2.fileproperties.PropertyFieldTemplate;
import com.dropbox.core.v2.fileproperties.PropertyGroup;
import com.dropbox.core.v2.fileproperties.PropertyType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DropboxProperties extends Properties {
    @Inject
    public DropboxProperties() {
    }

    /**
     * Each template getter builds a new object on every call, pairing a key with a short
     * description.
     */
    public PropertyFieldTemplate getPathProperty() {
        return new PropertyFieldTemplate(PROPERTY_PATH_KEY, "sync path", PropertyType.STRING);
    }

    public PropertyFieldTemplate getNumberProperty() {
        return new PropertyFieldTemplate(PROPERTY_NUMBER_KEY, "sync number", PropertyType.STRING);
    }

    public PropertyFieldTemplate getStartProperty() {
        return new PropertyFieldTemplate(PROPERTY_START_RECORD_KEY, "sync start", PropertyType.STRING);
    }

    public PropertyFieldTemplate getEndProperty() {
        return new PropertyFieldTemplate(PROPERTY_END_RECORD_KEY, "sync end", PropertyType.STRING);
    }

    public PropertyFieldTemplate getOutgoingProperty() {
        return new PropertyFieldTemplate(PROPERTY_OUTGOING, "sync outgoing", PropertyType.STRING);
    }


    /**
     * Scans the group's fields in order and parses the first field whose name equals key, or
     * returns defaultValue when no field matches. For example, a field sync_number holding "3"
     * gives 3. Integer.valueOf throws NumberFormatException on non-decimal text, and this method
     * does not catch it.
     */
    public int getValue(PropertyGroup propertyGroup, String key, int defaultValue) {
        for (PropertyField field : propertyGroup.getFields()) {
            if (field.getName().equals(key)) {
                return Integer.valueOf(field.getValue());
            }
        }
        return defaultValue;
    }

    public long getValue(PropertyGroup propertyGroup, String key, long defaultValue) {
        for (PropertyField field : propertyGroup.getFields()) {
            if (field.getName().equals(key)) {
                return Long.valueOf(field.getValue());
            }
        }
        return defaultValue;
    }

    /**
     * Returns the raw text of the first matching field without parsing, or defaultValue when no
     * field matches.
     */
    public String getValue(PropertyGroup propertyGroup, String key, String defaultValue) {
        for (PropertyField field : propertyGroup.getFields()) {
            if (field.getName().equals(key)) {
                return field.getValue();
            }
        }
        return defaultValue;
    }
}
