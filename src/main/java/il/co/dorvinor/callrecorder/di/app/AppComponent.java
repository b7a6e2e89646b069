/*
 * Declares the app-wide singleton Dagger graph. It lists the modules that supply bindings and
 * implements the dependency interfaces of the call handler, recorder and bad-device libraries, so
 * this one object can be handed to each. It also exposes member-injection methods for the
 * application, activities, services and a view, plus four direct accessors. One instance is kept
 * in a static volatile field. init must run before any get call, because get throws while the
 * field is still null.
 */
package il.co.dorvinor.callrecorder.di.app;

import com.jalvolin.bad_device.api.BadDeviceAppDependencies;
import com.jalvolin.bad_device.api.BadDeviceLibDependencies;
import com.jalvolin.record.api.CallRecAppDependencies;
import com.jalvolin.record.api.CallRecConfigProviderApi;
import com.jalvolin.record.api.CallRecDatabaseApi;
import com.jalvolin.record.api.CallRecListenersApi;
import com.jalvolin.record.api.CallRecPhotoApi;
import com.eltaria.handler.api.CallHandlerAppDependencies;
import com.eltaria.handler.api.CallHandlerDbApi;
import com.eltaria.handler.api.CallHandlerListenersApi;

import dagger.Component;
import dagger.internal.Preconditions;

import il.co.dorvinor.callrecorder.call_handler.di.CallHandlerModule;
import il.co.dorvinor.callrecorder.call_recorder.di.BadDeviceModule;
import il.co.dorvinor.callrecorder.call_recorder.di.CallRecModule;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.utils.AppCrashlytics;
import il.co.dorvinor.callrecorder.yoni.AndroidApplication;
import il.co.dorvinor.callrecorder.yoni.activities.CallerIdEnableActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CallerIdPermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.CloudActivity;
import il.co.dorvinor.callrecorder.yoni.activities.ContactProfileActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MainActivity;
import il.co.dorvinor.callrecorder.yoni.activities.MultipleSelectActivity;
import il.co.dorvinor.callrecorder.yoni.activities.PermissionsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SettingsActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SharePlayActivity;
import il.co.dorvinor.callrecorder.yoni.activities.SplashActivity;
import il.co.dorvinor.callrecorder.yoni.activities.TutorialActivity;
import il.co.dorvinor.callrecorder.yoni.features.subscription.api.SubscriptionManager;
import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.BasePremiumActivity;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.EndCallService;
import il.co.dorvinor.callrecorder.yoni.features.windows.data.services.StartCallService;
import il.co.dorvinor.callrecorder.yoni.libraries.Preference;
import il.co.dorvinor.callrecorder.yoni.reports.ReportUtils;
import il.co.dorvinor.callrecorder.yoni.views.TotalUsageView;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppContextModule.class,
        DatabaseModule.class,
        SyncModule.class,
        NavigationModule.class,
        CallHandlerModule.class,
        CallRecModule.class,
        BadDeviceModule.class,
        WebModule.class,
        BillingModule.class
})
public abstract class AppComponent implements
        CallHandlerListenersApi,
        CallHandlerDbApi,
        CallHandlerAppDependencies,
        CallRecDatabaseApi,
        CallRecPhotoApi,
        CallRecListenersApi,
        CallRecConfigProviderApi,
        CallRecAppDependencies,
        BadDeviceAppDependencies,
        BadDeviceLibDependencies {

    // volatile makes a component written by init visible to get on other threads. The field is
    // written only while it is still null.
    private static volatile AppComponent sInstance = null;

    // Throws NullPointerException with the given message if init has not stored an instance yet,
    // instead of returning null.
    public static AppComponent get() {
        return Preconditions.checkNotNull(sInstance, "AppComponent is not initialized yet. Call init first.");
    }

    // A repeat call neither replaces the component nor throws. The first component stays, and an
    // IllegalArgumentException is only logged through AppCrashlytics, so the caller cannot detect
    // the rejection.
    public static void init(AppComponent appComponent) {
        if (sInstance == null) {
            sInstance = appComponent;
        } else {
            AppCrashlytics.logException(new IllegalArgumentException("AppComponent is already initialized."));
        }
    }

    // Each inject overload fills the @Inject fields of the passed object from this graph. The
    // overload is chosen by the static type, so a subclass passed as one of these types receives
    // only that type's fields.
    public abstract void inject(AndroidApplication androidApplication);

    public abstract void inject(SplashActivity splashActivity);

    public abstract void inject(MainActivity mainActivity);

    public abstract void inject(SettingsActivity settingsActivity);

    public abstract void inject(CloudActivity cloudActivity);

    public abstract void inject(SharePlayActivity sharePlayActivity);

    public abstract void inject(ContactProfileActivity contactProfileActivity);

    public abstract void inject(PermissionsActivity permissionsActivity);

    public abstract void inject(CallerIdEnableActivity callerIdEnableActivity);

    public abstract void inject(CallerIdPermissionsActivity callerIdPermissionsActivity);

    public abstract void inject(BasePremiumActivity basePremiumActivity);

    public abstract void inject(MultipleSelectActivity multipleSelectActivity);

    public abstract void inject(TutorialActivity tutorialActivity);

    public abstract void inject(StartCallService startCallService);

    public abstract void inject(EndCallService endCallService);

    public abstract void inject(TotalUsageView totalUsageView);

    // These accessors return bound instances directly, for code that cannot use field injection.
    // SubscriptionManager resolves to BillingManager through BillingModule, and SyncController
    // resolves to SyncRepository through SyncModule.
    public abstract SubscriptionManager subManager();

    public abstract ReportUtils reportUtils();

    public abstract SyncController getSyncController();

    public abstract Preference preferences();

}
