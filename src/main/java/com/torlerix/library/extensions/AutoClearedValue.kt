/*
 * Backs a Fragment property with a nullable field that lives only as long as one view. setValue
 * stores the value, getValue throws IllegalStateException while the field is null, and the view
 * lifecycle observer registered at construction clears the field on every view destroy.
 */
package com.torlerix.library.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Fragment property whose value is dropped when the fragment's view is destroyed.
 */
class AutoClearedValue<T : Any>(
    private val fragment: Fragment,
    val operation: (T.() -> Unit)?
) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    init {
        fragment.observeViewLifecycle(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The optional operation runs on the value while it is still set, before the field
                // is cleared, and is skipped when nothing was stored.
                value?.let { operation?.invoke(it) }
                value = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value
            ?: throw IllegalStateException("should never call auto-cleared-value get when it might not be available")
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
