/*
 * Supplies a static helper for binding with only an accessor and a callback.
 */
package app.diff;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public interface ReceiverWatcher extends ValueWatcher {

	abstract class ReceiverDefaults {
		public static void bindDefaults(ReceiverWatcher valueWatcher, Function1 accessor, Function1 callback) {

			Intrinsics.checkNotNullParameter(accessor, "$receiver");
			Intrinsics.checkNotNullParameter(callback, "callback");
			// Mask 2 makes WatcherDefaults substitute NotEquals for the null diff.
			WatcherDefaults.bindDefaults(valueWatcher, accessor, null, callback, 2, null);
		}
	}
}
