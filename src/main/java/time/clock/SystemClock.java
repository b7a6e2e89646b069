/*
 * Clock singleton that reports the system wall-clock time in milliseconds.
 */
package time.clock;

public class SystemClock implements Clock {

    private static SystemClock instance;

    private SystemClock() {
        // empty
    }

    public static SystemClock getInstance() {
        // Created on the first call and reused afterwards. The class has no state, so every
        // instance behaves the same.
        if (instance == null) {
            instance = new SystemClock();
        }
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
