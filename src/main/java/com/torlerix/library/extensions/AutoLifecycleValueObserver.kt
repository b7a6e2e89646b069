/*
 * Initializes an AutoLifecycleValue on lifecycle create and sets its value to null on destroy;
 * unlike the activity variant, no callback receives the old value before it is dropped.
 */
package com.torlerix.library.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lifecyclevalue.AutoLifecycleValue

/**
 * Drops the held value when the lifecycle is destroyed.
 */
class AutoLifecycleValueObserver(
    private val lifecycleValue: AutoLifecycleValue
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        lifecycleValue.initialize()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycleValue.value = null
    }
}
