/*
 * Wakes the screen and keeps the CPU awake for a bounded time, using two lazily created wake
 * locks. wakeTurnOn and wakeTurnOff each create any missing lock first. They then acquire or
 * release a lock only when its held state differs, so repeated calls are harmless. Both locks are
 * acquired with a timeout, so they lapse even if nothing releases them.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data;

import android.content.Context;
import android.os.PowerManager;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class WakeLockManager {

    private final Context context;

    private static final String WAKELOCK_SCREEN_TAG = "ACRViewCallerScreen", WAKELOCK_CPU_TAG =
            "ACRViewCPU";

    /**
     * In milliseconds, since acquire(long) takes its argument in ms, so this is 30 seconds.
     */
    private static final long WAKELOCK_TIMEOUT = 30000;

    private PowerManager.WakeLock screenWakeLock, cpuWakeLock;

    @Inject
    public WakeLockManager(Context context) {
        this.context = context;
    }

    private void initWakeLock() {
        try {
            if (screenWakeLock == null) {
                PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
                if (powerManager != null) {
                    // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired;
                    // ON_AFTER_RELEASE keeps it on briefly after release.
                    screenWakeLock = powerManager.newWakeLock(
                            PowerManager.FULL_WAKE_LOCK |
                                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                            WAKELOCK_SCREEN_TAG);
                }
            }

            if (cpuWakeLock == null) {
                PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
                if (powerManager != null) {
                    cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                            WAKELOCK_CPU_TAG);
                }
            }
        } catch (Exception e) {
            // A creation failure is reported and leaves the field null, which both the on and off
            // methods tolerate.
            AppCrashlytics.logException(e);
            Timber.e(e);
        }
    }

    void wakeTurnOff() {
        initWakeLock();

        if (screenWakeLock != null && screenWakeLock.isHeld()) {
            screenWakeLock.release();
        }

        if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
            cpuWakeLock.release();
        }
    }

    void wakeTurnOn() {
        initWakeLock();
        if (screenWakeLock != null && !screenWakeLock.isHeld()) {
            screenWakeLock.acquire(WAKELOCK_TIMEOUT);
        }

        if (cpuWakeLock != null && !cpuWakeLock.isHeld()) {
            cpuWakeLock.acquire(WAKELOCK_TIMEOUT);
        }
    }
}
