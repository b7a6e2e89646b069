/*
 * Stores caller-ID rate-limit state in KeyStorage under four fixed keys: the time of the last
 * counted request and counters for all requests per hour, all requests per day and searches per
 * day. Getters read a value and setters overwrite it. No counting happens here, because ApiLimiter
 * does the incrementing and resetting. @Singleton gives one shared instance per Dagger component,
 * so every user sees the same stored counters.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import il.co.dorvinor.callrecorder.sync.cloud.db.KeyStorage;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApiLimitationStorage {

    private final static String USER_HOUR_LIMIT_COUNTER = "hour limit counter";
    private final static String USER_DAY_LIMIT_COUNTER = "day limit counter";
    private final static String SEARCH_DAY_LIMIT_COUNTER = "search day limit counter";
    private final static String LAST_REQUEST_KEY = "last request";

    private final KeyStorage storage;

    @Inject
    public ApiLimitationStorage(KeyStorage storage) {
        this.storage = storage;
    }

    public long getDate() {
        // Returns -1 when no request time has been saved yet.
        return storage.getLong(LAST_REQUEST_KEY, -1);
    }

    public int getDayCounter() {
        return storage.getInt(USER_DAY_LIMIT_COUNTER);
    }

    public int getHourCounter() {
        return storage.getInt(USER_HOUR_LIMIT_COUNTER);
    }

    public int getSearchDayCounter() {
        return storage.getInt(SEARCH_DAY_LIMIT_COUNTER);
    }

    public void setDate(long date) {
        storage.saveLong(LAST_REQUEST_KEY, date);
    }

    public void setDayCounter(int counter) {
        storage.saveInt(USER_DAY_LIMIT_COUNTER, counter);
    }

    public void setHourCounter(int counter) {
        storage.saveInt(USER_HOUR_LIMIT_COUNTER, counter);
    }

    public void setSearchDayCounter(int counter) {
        storage.saveInt(SEARCH_DAY_LIMIT_COUNTER, counter);
    }
}
