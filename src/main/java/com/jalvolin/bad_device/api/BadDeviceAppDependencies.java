/*
 * Declares the one method through which the host hands the library an Android Context.
 */
package com.jalvolin.bad_device.api;

import android.content.Context;

public interface BadDeviceAppDependencies {
    Context context();
}
