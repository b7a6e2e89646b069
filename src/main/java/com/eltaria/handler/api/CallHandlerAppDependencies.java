/*
 * Exposes an Android Context to components that depend on this interface.
 */
package com.eltaria.handler.api;

import android.content.Context;

public interface CallHandlerAppDependencies {
    Context context();
}
