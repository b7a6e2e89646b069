/*
 * Exposes the IgnoreDbClient used to check numbers against blocking.
 */
package com.eltaria.handler.api;

import com.eltaria.handler.core.api.IgnoreDbClient;

public interface CallHandlerDbApi {
    IgnoreDbClient ignoreDb();
}
