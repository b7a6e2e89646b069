/*
 * Dagger factory that supplies CallRecInfo through a CallRecorderInfoModule. Both get and
 * provideInstance route through proxyProvideCallRecInfo, which calls the module's provider method
 * and rejects a null result.
 */
package com.jalvolin.record.di;

import com.jalvolin.record.core.models.call.CallRecInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallRecorderInfoModule_ProvideCallRecInfoFactory implements Factory<CallRecInfo> {
    private final CallRecorderInfoModule module;

    public CallRecorderInfoModule_ProvideCallRecInfoFactory(CallRecorderInfoModule module) {
        this.module = module;
    }

    @Override
    public CallRecInfo get() {
        return provideInstance(module);
    }

    public static CallRecInfo provideInstance(CallRecorderInfoModule module) {
        return proxyProvideCallRecInfo(module);
    }

    public static CallRecorderInfoModule_ProvideCallRecInfoFactory create(CallRecorderInfoModule module) {
        return new CallRecorderInfoModule_ProvideCallRecInfoFactory(module);
    }

    public static CallRecInfo proxyProvideCallRecInfo(CallRecorderInfoModule instance) {
        // A null from provideCallRecInfo, as when the module was built with null, throws here with
        // this message instead of reaching the injected code.
        return Preconditions.checkNotNull(instance.provideCallRecInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
