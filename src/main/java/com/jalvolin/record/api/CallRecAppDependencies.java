package com.jalvolin.record.api;

import android.content.Context;

/**
 * Dependencies the call recording module takes from the app.
 */
public interface CallRecAppDependencies {

    /**
     * Context handed to the module by the app; the notificator reads resources and system services
     * from it.
     */
    Context context();
}
