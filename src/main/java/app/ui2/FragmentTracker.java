package app.ui2;

import androidx.fragment.app.Fragment;

import timber.log.Timber;

/**
 * Notes fragments as they are released (destroyed), so a fragment kept alive after this point shows
 * up in the log next to its release.
 */
public final class FragmentTracker {
    private FragmentTracker() {
    }

    public static void release(Fragment fragment) {
        Timber.d("Fragment released: %s@%x", fragment.getClass().getSimpleName(), System.identityHashCode(fragment));
    }
}
