/*
 * Logs throwables through Timber and records non-null ones in Crashlytics, and sets custom string
 * keys that are attached to later crash reports.
 */
package il.co.dorvinor.callrecorder.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class AppCrashlytics {
    companion object {
        @JvmStatic
        fun logException(exception: Throwable?) {
            Timber.e(exception)
            // Timber still receives a null, but only non-null throwables reach Crashlytics.
            exception?.apply {
                FirebaseCrashlytics.getInstance().recordException(this)
            }
        }

        @JvmStatic
        fun setString(
            key: String,
            value: String
        ) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
    }
}
