/*
 * Ties an ActivityAutoLifecycleValue to a lifecycle: creation calls initialize, and destruction
 * hands any non-null value to onDestroyed before clearing it, so that callback sees the last value
 * and is skipped when none was set.
 */
package com.torlerix.library.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lifecyclevalue.ActivityAutoLifecycleValue

/**
 * Releases the held value when the activity lifecycle is destroyed.
 */
class ActivityAutoLifecycleValueObserver(
    private val lifecycleValue: ActivityAutoLifecycleValue
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleValue.initialize()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleValue.value?.let { lifecycleValue.onDestroyed(it) }
        lifecycleValue.value = null
    }
}
