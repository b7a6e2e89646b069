package app.compat;

import android.os.Build;

public abstract class CompatFlags {

    /**
     * Constant true, so code branching on it always takes the enabled path.
     */
    public static final boolean enabled = true;

	/**
	 * True on Android 9 (API 28) and lower.
	 */
	public static final boolean legacyApi = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P;

}
