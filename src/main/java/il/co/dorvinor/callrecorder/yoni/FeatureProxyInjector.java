/*
 * Wires three feature modules to the app-wide component. Each builder method passes the single
 * AppComponent.get() object as every dependency interface the feature asks for, builds the
 * dependency component, and hands it to that feature's initAndGet. badDeviceDialog returns the
 * resulting dialog API, while the two init methods discard the result. recorderStarter only reads
 * from CallRecorderComponent.get() and builds nothing.
 */
package il.co.dorvinor.callrecorder.yoni;

import com.jalvolin.bad_device.api.BadDeviceDialogApi;
import com.jalvolin.bad_device.di.BadDeviceComponent;
import com.jalvolin.bad_device.di.DaggerBadDeviceComponent_BadDeviceDependenciesComponent;
import com.jalvolin.record.core.data.api.RecorderStarter;
import com.jalvolin.record.di.CallRecorderComponent;
import com.jalvolin.record.di.DaggerCallRecorderComponent_CallRecorderDependenciesComponent;
import com.eltaria.handler.di.CallHandlerComponent;
import com.eltaria.handler.di.DaggerCallHandlerComponent_CallHandlerDependenciesComponent;

import il.co.dorvinor.callrecorder.di.app.AppComponent;

public class FeatureProxyInjector {
    private static final String LOG_TAG = FeatureProxyInjector.class.getSimpleName();

    /**
     * Builds a new dependency component on every call.
     */
    public static BadDeviceDialogApi badDeviceDialog() {
        return BadDeviceComponent.initAndGet(DaggerBadDeviceComponent_BadDeviceDependenciesComponent.builder()
                .badDeviceLibDependencies(AppComponent.get())
                .badDeviceAppDependencies(AppComponent.get())
                .build());
    }

    public static void initCallHandler() {
        CallHandlerComponent.initAndGet(DaggerCallHandlerComponent_CallHandlerDependenciesComponent.builder()
                .callHandlerDbApi(AppComponent.get())
                .callHandlerListenersApi(AppComponent.get())
                .callHandlerAppDependencies(AppComponent.get())
                .build());
    }

    public static void initCallRecorder() {
        CallRecorderComponent.initAndGet(DaggerCallRecorderComponent_CallRecorderDependenciesComponent.builder()
                .callRecDatabaseApi(AppComponent.get())
                .callRecConfigProviderApi(AppComponent.get())
                .callRecListenersApi(AppComponent.get())
                .callRecPhotoApi(AppComponent.get())
                .callRecAppDependencies(AppComponent.get())
                .build());
    }

    /**
     * Builds no component itself. initCallRecorder is the only method in this class that gives
     * CallRecorderComponent its dependencies.
     */
    public static RecorderStarter recorderStarter() {
        return CallRecorderComponent.get().recorderStarter();
    }
}
