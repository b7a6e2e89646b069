/*
 * Starts a Remote Config fetch when the singleton is constructed and tracks its completion in a
 * relay that starts false. waitInit lets callers wait until the listener sets it true or a timeout
 * passes.
 */
package il.co.dorvinor.callrecorder.yoni.libraries

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigCenter @Inject constructor() {
    companion object {
        private val DEFAULTS: Map<String, Any> = HashMap()
    }

    private val initRelay = BehaviorRelay.createDefault<Boolean>(false)

    init {
        Timber.i("initalize")
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        firebaseRemoteConfig.setDefaultsAsync(DEFAULTS)
        firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
        // This listener runs on success or failure, so the relay turns true even if the fetch
        // fails.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener {
            Timber.i("onComplete")
            initRelay.accept(true)
        }
    }

    private fun getValueByKey(key: String): String = if (initRelay.value!!) {
        FirebaseRemoteConfig.getInstance().getString(key)
    } else {
        DEFAULTS[key].toString()
    }

    fun initialize() {
    }

    /**
     * The relay replays its last value, so this completes at once after init; otherwise it errors
     * with TimeoutException after timeout milliseconds.
     */
    fun waitInit(timeout: Long): Completable {
        return initRelay
            .filter { it }
            .firstOrError()
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .timeout(timeout, TimeUnit.MILLISECONDS)
    }

}
