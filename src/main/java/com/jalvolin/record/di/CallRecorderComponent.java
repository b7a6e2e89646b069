/*
 * Holds the library's single Dagger component in a static field. initAndGet builds it from the
 * given dependencies on the first call, using double-checked locking on a volatile field. Later
 * calls ignore their argument and return the existing component, and get returns it or throws if
 * initAndGet has not run. The component exposes RecorderStarterApi and injects AudioRecordService,
 * and its nested dependencies component builds CallRecorderDependencies from five API interfaces.
 */
package com.jalvolin.record.di;

import com.jalvolin.record.api.CallRecAppDependencies;
import com.jalvolin.record.api.CallRecConfigProviderApi;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.api.CallRecListenersApi;
import com.jalvolin.record.api.CallRecPhotoApi;
import com.jalvolin.record.api.RecorderStarterApi;
import com.jalvolin.record.core.data.service.AudioRecordService;
import com.jalvolin.record.core.util.CallRecLogs;

import dagger.Component;

import timber.log.Timber;

@CallRec
@Component(
        dependencies = CallRecorderDependencies.class,
        modules = {
                CallRecorderApiModule.class
        }
)
public abstract class CallRecorderComponent implements RecorderStarterApi {

    private static final String LOG_TAG = CallRecLogs.TAG + CallRecorderComponent.class.getSimpleName();

    private static volatile CallRecorderComponent sCallRecorderComponent;

    // Later dependencies are dropped with only a warning log, so the configuration from the first
    // call wins.
    public static CallRecorderComponent initAndGet(CallRecorderDependencies dependencies) {
        if (sCallRecorderComponent == null) {
            synchronized (CallRecorderComponent.class) {
                // The second check under the lock stops two threads that both saw null from each
                // building a component.
                if (sCallRecorderComponent == null) {
                    Timber.tag(LOG_TAG).w("Create new component");
                    sCallRecorderComponent = DaggerCallRecorderComponent.builder()
                            .callRecorderDependencies(dependencies)
                            .build();
                } else {
                    Timber.tag(LOG_TAG).w("Component already exist!");
                }
            }
        } else {
            Timber.tag(LOG_TAG).w("Component already exist!");
        }
        return sCallRecorderComponent;
    }

    public static CallRecorderComponent get() {
        if (sCallRecorderComponent == null) {
            throw new RuntimeException("You must call 'initAndGet(..)' method");
        }
        return sCallRecorderComponent;
    }

    // Fills the @Inject fields of the service, which Android creates itself rather than Dagger.
    public abstract void inject(AudioRecordService audioRecordService);

    @CallRec
    @Component(
            dependencies = {
                    CallRecDatabaseApi.class, CallRecConfigProviderApi.class, CallRecListenersApi.class, CallRecPhotoApi.class, CallRecAppDependencies.class
            }
    )
    public interface CallRecorderDependenciesComponent extends CallRecorderDependencies {

    }
}
