/*
 * Single-method contract that DefaultScheduler implements by submitting work to an executor.
 */
package transport.scheduling;

import f6.h_2;

import h6.i_2;
import h6.p_2;

public interface Scheduler {
    void schedule(p_2 context, i_2 event, h_2 callback);
}
