/*
 * Holds MAX_RECORD_TIME, a fixed limit of 15.
 */
package il.co.dorvinor.callrecorder.yoni.config;

public class SettingsConfig {
    public static final int MAX_RECORD_TIME = 15;
}
