package il.co.dorvinor.callrecorder.yoni

import com.facebook.ads.AudienceNetworkAds
import app.di5.CallRecorderService
import app.di5.SubscriptionService
import il.co.dorvinor.callrecorder.yoni.libraries.ProcessHelper
import javax.inject.Inject
import startup.SdkInitializer
import startup.SettingsRepository
import v0.b_2

class App : b_2() {

    private lateinit var appComponent: SubscriptionService

    @Inject
    lateinit var diLauncher: SettingsRepository

    override fun onCreate() {
        super.onCreate()

        // Runs before the process check, so SDK setup happens in every process, including
        // auxiliary ones.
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

    private fun initAds() {
        AudienceNetworkAds.initialize(this)
    }

    private fun initSdk() {
        SdkInitializer.init(this)
    }

    private fun handleMainProcess() {
        lh.a_2.a.a("Process: onMainProcess")

        initAds()
        pg.a_2.a(this)
        // Must precede line 54: diLauncher is a lateinit field set only by inject(this), and
        // reading it earlier throws.
        initDependencies()
        CallRecorderService.init()
        CallRecorderService.start()

        diLauncher.launch()

        registerActivityLifecycleCallbacks(diLauncher.lifecycleCallbacks())
    }

    private fun handleAuxProcess() {
        lh.a_2.a.a("Process: onAuxProcess")
    }
}
