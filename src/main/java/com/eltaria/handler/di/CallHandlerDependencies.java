/*
 * Lists what the host must supply to the call-handling graph: the ignore database client, the
 * call-event listener and an Android Context. The generated component reads each of them through a
 * provider and rejects a null result.
 */
package com.eltaria.handler.di;

import android.content.Context;

import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.api.IgnoreDbClient;

public interface CallHandlerDependencies {
    IgnoreDbClient ignoreDb();
    CallEventsListener callEventsListener();
    Context context();
}
