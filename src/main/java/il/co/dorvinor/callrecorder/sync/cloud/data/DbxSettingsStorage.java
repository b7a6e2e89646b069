/*
 * Singleton that keeps the Dropbox access token in KeyStorage under the key "token". On read, a
 * stored empty string comes back as null, and DropboxStorage treats null as having no token.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DbxSettingsStorage {
    public final static String TOKEN = "token";
    private final KeyStorage storage;

    @Inject
    public DbxSettingsStorage(KeyStorage storage) {
        this.storage = storage;

    }

    public String getToken() {
        String token = storage.getString(TOKEN);
        return (token.equals("")) ? null : token;
    }

    public void setToken(String token) {
        storage.saveString(TOKEN, token);
    }
}
