package startup;

import android.app.Application;

import timber.log.Timber;

/**
 * Set-up that every process of the app needs before anything else runs: the log tree.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Application app) {
        // Planted once, even if the application object is created again in tests.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
