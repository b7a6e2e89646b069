/*
 * Fragment helpers for values and observers scoped to the view lifecycle rather than to the
 * fragment's own lifecycle.
 */
package com.torlerix.library.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A null operation means the value is only cleared on view destroy, with nothing run on it first.
 */
fun <T : Any> Fragment.autoClearedValue(
    operation: (T.() -> Unit)? = null
) = AutoClearedValue(this, operation)

/**
 * Registers [lifecycleObserver] on every view lifecycle this fragment creates.
 */
fun Fragment.observeViewLifecycle(lifecycleObserver: LifecycleObserver) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // The LiveData observation is tied to the fragment, and a null owner is ignored, so
            // each new view lifecycle gets the observer added once.
            viewLifecycleOwnerLiveData.observe(this@observeViewLifecycle) {
                it?.lifecycle?.addObserver(lifecycleObserver)
            }
        }
    })
}
