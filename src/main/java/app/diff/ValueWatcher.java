/*
 * Defines bind(accessor, diff, callback) plus a static helper that applies default arguments.
 */
package app.diff;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ValueWatcher {

	void bind(Function1 accessor, Function2 diff, Function1 callback);

	abstract class WatcherDefaults {

		public static void bindDefaults(ValueWatcher valueWatcher, Function1 accessor, Function2 diff, Function1 callback, int mask, Object handler) {

			// A non-null handler always throws before anything is bound.
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: watch");
			}

			// Bit 2 set means the diff was omitted; NotEquals replaces it.
			if ((mask & 2) != 0) {
				diff = NotEquals.INSTANCE;
			}

			valueWatcher.bind(accessor, diff, callback);
		}
	}
}
