package storage;

import android.os.Build;

/**
 * Tells whether the device enforces scoped storage, where shared external storage cannot be
 * written directly and app-specific directories must be used.
 */
public final class ScopedStorage {
    private ScopedStorage() {
    }

    public static boolean isRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
