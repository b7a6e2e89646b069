/*
 * Writes log lines under tags built from a fixed prefix plus the method name, checking
 * Log.isLoggable first so that a suppressed level skips formatting.
 */
package app.log;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLog {

	private static final String TAG_PREFIX = "TRuntime.";
	
	public static void debug(String method, String message, Object param) {

		final String tag = tagFor(method);

		if (Log.isLoggable(tag, Log.DEBUG)) {
			// message is a String.format pattern filled with param.
			Log.d(tag, String.format(message, param));
		}
	}

	public static void debugArgs(String method, String message, Object... params) {

		final String tag = tagFor(method);

		if (Log.isLoggable(tag, Log.DEBUG)) {
			// params fill the pattern positionally as varargs.
			Log.d(tag, String.format(message, params));
		}
	}

	public static void error(String method, String message, Throwable throwable) {

		final String tag = tagFor(method);

		if (Log.isLoggable(tag, Log.ERROR)) {
			// Error messages are passed unformatted, with the throwable's stack trace appended by
			// Log.e.
			Log.e(tag, message, throwable);
		}
	}

	public static void info(String method, String message, Object param) {

		final String tag = tagFor(method);

		if (Log.isLoggable(tag, Log.INFO)) {
			Log.i(tag, String.format(message, param));
		}
	}

	public static void warn(final String method, final String message, Object param) {

		final String tag = tagFor(method);

		if (Log.isLoggable(tag, Log.WARN)) {
			Log.w(tag, String.format(message, param));
		}
	}

	private static String tagFor(String method) {

		// From API 26 on, the full tag is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return truncateTag(TAG_PREFIX, method);

		} else {
			return TAG_PREFIX + method;
		}
	}

	/** Before Android 8.0, log tags are limited to 23 characters. */
	private static String truncateTag(String type, String method) {

		final String tag = type + method;

		// E.g. "TRuntime." (9 chars) plus "loadConfiguration" (17) is 26, cut to 23 so the tag
		// ends in "loadConfigurat".
		if ((tag.length() > 23)) {
			return tag.substring(0, 23);

		} else {
			return tag;
		}
	}
}
