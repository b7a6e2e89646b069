package app.billing3;

import cf.t_2;

import de.c_2;

import pf.a_2;

import qf.o_2;

/**
 * Refresh callback that completes the emitter once the cache has been refreshed; invoke returns
 * the unit value.
 */
final class RefreshCallback extends o_2 implements a_2 {

    final c_2 emitter;
    RefreshCallback(c_2 emitter) {
        super(0);
        this.emitter = emitter;
    }

    public final void notifyRefreshed() {
        lh.a_2.a.a("IapBilling.Manager cache is refreshed");
        emitter.b();
    }

    public Object invoke() {
        this.notifyRefreshed();
        return t_2.a;
    }
}
