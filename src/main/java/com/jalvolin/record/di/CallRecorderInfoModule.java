/*
 * Dagger module that hands the CallRecInfo given at construction to the graph under the CallRec
 * qualifier, returning that same instance on every request.
 */
package com.jalvolin.record.di;

import com.jalvolin.record.core.models.call.CallRecInfo;

import dagger.Provides;

@dagger.Module
public class CallRecorderInfoModule {
    private final CallRecInfo callRecInfo;

    public CallRecorderInfoModule(CallRecInfo callRecInfo) {
        this.callRecInfo = callRecInfo;
    }

    @CallRec
    @Provides
    public CallRecInfo provideCallRecInfo() {
        return callRecInfo;
    }
}
