/*
 * Sets up the application at process start. The SDK initializer runs in every process; only the
 * main process goes on to start ads, Joda time, the dependency graph, the call recorder service
 * and the bad-device component, and then launches the injected collector. Order matters within the
 * main process: initDependencies fills diLauncher and creates the main component that
 * initBadDevice reads, so both must come after it.
 */
package il.co.dorvinor.callrecorder.yoni

import com.facebook.ads.AudienceNetworkAds
import com.jalvolin.bad_device.di.BadDeviceComponent
import com.jalvolin.bad_device.di.DaggerBadDeviceComponent_BadDeviceDependenciesComponent
import app.di5.CallRecorderService
import app.di5.SubscriptionService
import il.co.dorvinor.callrecorder.yoni.libraries.ProcessHelper
import androidx.multidex.MultiDexApplication
import javax.inject.Inject
import net.danlew.android.joda.JodaTimeAndroid
import services.ServiceCollector
import startup.SdkInitializer
import timber.log.Timber

class App : AndroidApplication() {

    private lateinit var appComponent: SubscriptionService

    /**
     * Set only by the inject call in initDependencies; in auxiliary processes it stays
     * uninitialized, and reading it there throws.
     */
    @Inject
    lateinit var diLauncher: ServiceCollector

    override fun onCreate() {
        super.onCreate()

        initSdk()

        if (ProcessHelper.isMainProcess(this)) {
            handleMainProcess()
        } else {
            handleAuxProcess()
        }
    }

    private fun initDependencies() {
        appComponent = SubscriptionService.init(this)
        SubscriptionService.getMainComponent().inject(this)
    }

    // the bad-device library's component, which its dialogs read through BadDeviceComponent.get()
    private fun initBadDevice() {
        val main = SubscriptionService.getMainComponent()
        BadDeviceComponent.initAndGet(DaggerBadDeviceComponent_BadDeviceDependenciesComponent.builder()
            .badDeviceLibDependencies(main)
            .badDeviceAppDependencies(main)
            .build())
    }

    private fun initAds() {
        AudienceNetworkAds.initialize(this)
    }

    private fun initSdk() {
        SdkInitializer.init(this)
    }

    private fun handleMainProcess() {
        Timber.d("Process: onMainProcess")

        initAds()
        JodaTimeAndroid.init(this)
        initDependencies()
        CallRecorderService.init()
        CallRecorderService.start()
        initBadDevice()

        // The collector is launched first, and only then are its lifecycle callbacks registered,
        // so it sees every activity created afterwards.
        diLauncher.launch()

        registerActivityLifecycleCallbacks(diLauncher.lifecycleCallbacks())
    }

    /**
     * Auxiliary processes get only the SDK initialization from onCreate and nothing else.
     */
    private fun handleAuxProcess() {
        Timber.d("Process: onAuxProcess")
    }
}
