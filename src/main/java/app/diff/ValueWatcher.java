package app.diff;

import pf.l_2;
import pf.p_2;

public interface ValueWatcher {

	void bind(l_2 accessor, p_2 diff, l_2 callback);

	abstract class WatcherDefaults {

		/**
		 * Bit 2 of mask means diff was omitted, so it is replaced with NotEquals.
		 */
		public static void bindDefaults(ValueWatcher valueWatcher, l_2 accessor, p_2 diff, l_2 callback, int mask, Object handler) {

			// A non-null handler marks an unsupported super call and always throws.
			if (handler != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: watch");
			}

			if ((mask & 2) != 0) {
				diff = NotEquals.INSTANCE;
			}

			valueWatcher.bind(accessor, diff, callback);
		}
	}
}
