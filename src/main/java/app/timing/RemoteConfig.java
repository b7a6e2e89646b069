/*
 * Looks up a remote configuration value as a string by key.
 */
package app.timing;

public interface RemoteConfig {
    String getString(String key);
}
