/*
 * Wraps Preferences to read and write one string, stored under the "s_contacts_cache" key, holding
 * the sent-contacts cache.
 */
package app.callerid;

import app.records.Preferences;

public final class ContactsCacheStore {
    private final Preferences storage;

    public ContactsCacheStore(final Preferences storage) {
        this.storage = storage;
    }

    public final String getSentContactsCache() {
        String value = this.storage.getString("s_contacts_cache");
        return value;
    }

    public final void setSentContactsCache(final String value) {
        this.storage.putString2("s_contacts_cache", value);
    }
}
