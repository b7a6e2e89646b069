package app.diff;

import pf.l_2;

import qf.n_2;

public interface ReceiverWatcher extends ValueWatcher {

	abstract class ReceiverDefaults {
		public static void bindDefaults(ReceiverWatcher valueWatcher, l_2 accessor, l_2 callback) {

			n_2.f(accessor, "$receiver");
			n_2.f(callback, "callback");
			// Mask 2 forces the default NotEquals diff in place of the null passed here.
			WatcherDefaults.bindDefaults(valueWatcher, accessor, null, callback, 2, null);
		}
	}
}
