/*
 * Exposes the CallEventsListener that receives call lifecycle and check-log events.
 */
package com.eltaria.handler.api;

import com.eltaria.handler.core.api.CallEventsListener;

public interface CallHandlerListenersApi {
    CallEventsListener callEventsListener();
}
