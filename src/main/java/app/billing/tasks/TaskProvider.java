/*
 * Supplies a Task for connecting, given a first-run flag, and one for an id.
 */
package app.billing.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
	Task connect(boolean firstRun);
	Task getId();
}
