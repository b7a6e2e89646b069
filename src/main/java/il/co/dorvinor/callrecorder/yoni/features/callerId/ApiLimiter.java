/*
 * Counts caller-ID requests per day, per hour and per day of searches, with the counters kept in
 * ApiLimitationStorage. The private checks compare now with the last request time. On a new day or
 * hour they reset the counters to 1, store the current time and allow the request. Otherwise they
 * increment the counter and refuse once the new value reaches the limit, and in that case the
 * counter is not saved. Example: with a day counter of 199, the next check computes 200, which is
 * not below 200, so it returns false and 199 stays stored.
 */
package il.co.dorvinor.callrecorder.yoni.features.callerId;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import timber.log.Timber;

@Singleton
public class ApiLimiter {
    private static final String LOG_TAG = ApiLimiter.class.getSimpleName();

    /**
     * Limits for the private checks; at most limit − 1 requests pass in one period, counting the
     * one that reset the counter to 1.
     */
    public static final int COMMON_DAY_LIMIT = 200;
    public static final int COMMON_HOUR_LIMIT = 50;
    public static final int SEARCH_DAY_LIMIT = 120;

    private static final boolean ENABLED = false;

    private final ApiLimitationStorage limitationStorage;

    @Inject
    public ApiLimiter(ApiLimitationStorage limitationStorage) {
        this.limitationStorage = limitationStorage;
    }

    // Limiting is currently switched off: every request is allowed
    public boolean isAllowed(RequestSource source) {
        return true;
    }

    public boolean isItTheSameDay(DateTime current, DateTime old) {
        // Compares only the day-of-year fields; the year is not checked.
        return (current.getDayOfYear() - old.getDayOfYear()) == 0;
    }

    public boolean isItTheSameHour(DateTime current, DateTime old) {
        // Compares only the hour-of-day field, so checkDayAndHour runs it only after the day check
        // has passed.
        return (current.getHourOfDay() - old.getHourOfDay()) == 0;
    }

    /**
     * A new day resets the day and hour counters through updateDayLimit; otherwise the day counter
     * must stay under COMMON_DAY_LIMIT before the hour check runs.
     */
    private boolean checkDayAndHour(long currentDate, DateTime last, DateTime now) {
        if (!isItTheSameDay(now, last)) {
            updateDayLimit(currentDate);
            return true;
        }

        int dayCounter = limitationStorage.getDayCounter();
        dayCounter++;

        if (dayCounter >= COMMON_DAY_LIMIT) {
            return false;
        }

        limitationStorage.setDayCounter(dayCounter);
        return checkHour(currentDate, last, now);
    }

    private boolean checkHour(long currentDate, DateTime last, DateTime now) {
        if (!isItTheSameHour(now, last)) {
            updateHourLimit(currentDate);
            return true;
        }

        int hourCounter = limitationStorage.getHourCounter();
        hourCounter++;

        if (hourCounter >= COMMON_HOUR_LIMIT) {
            return false;
        }

        limitationStorage.setHourCounter(hourCounter);
        return true;
    }

    /**
     * Same pattern as checkDayAndHour, but it counts against the separate search counter and
     * SEARCH_DAY_LIMIT.
     */
    private boolean checkDay(long currentDate, DateTime last, DateTime now) {
        if (!isItTheSameDay(now, last)) {
            updateDayLimit(currentDate);
            return true;
        }

        int dayCounter = limitationStorage.getSearchDayCounter();
        dayCounter++;
        Timber.tag(LOG_TAG).i("Check day: %s", dayCounter);

        if (dayCounter >= SEARCH_DAY_LIMIT) {
            return false;
        }

        limitationStorage.setSearchDayCounter(dayCounter);

        return true;
    }

    private void updateHourLimit(long currentDate) {
        limitationStorage.setDate(currentDate);
        limitationStorage.setHourCounter(1);
    }

    /**
     * Resets the hour counter too, because a new day also starts a new hour count.
     */
    private void updateDayLimit(long currentDate) {
        limitationStorage.setDate(currentDate);

        limitationStorage.setDayCounter(1);
        limitationStorage.setHourCounter(1);
    }
}
