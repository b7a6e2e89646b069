package com.torlerix.library.extensions.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bindingdelegate.FragmentViewBindingDelegate

/**
 * Clears the delegate's binding when the view lifecycle is destroyed.
 */
class ViewBindingObserver(private val delegate: FragmentViewBindingDelegate) : DefaultLifecycleObserver {
    /**
     * Tied to the view lifecycle, so the binding is released with each destroyed view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.clearBinding()
    }
}
