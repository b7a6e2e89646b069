// Stand-in for com.onegravity:contactpicker's picked Contact (small UI library, not served): a picked contact and its numbers.
package contacts;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PickedContact implements Serializable {
    private final String displayName;
    private final LinkedHashMap<String, String> phoneNumbers = new LinkedHashMap<>();

    public PickedContact(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Phone numbers keyed by their label (e.g. "mobile"), in the order added. */
    public Map<String, String> getPhoneNumbers() {
        return phoneNumbers;
    }
}
