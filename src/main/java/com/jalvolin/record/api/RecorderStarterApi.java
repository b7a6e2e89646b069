/*
 * Exposes the module's recorder starter through one accessor.
 */
package com.jalvolin.record.api;

import com.jalvolin.record.core.data.api.RecorderStarter;

public interface RecorderStarterApi {

    RecorderStarter recorderStarter();
}
