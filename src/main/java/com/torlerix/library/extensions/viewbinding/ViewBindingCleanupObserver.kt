/*
 * Adds a ViewBindingObserver to each non-null view lifecycle owner it receives, so the delegate's
 * binding is cleared whenever that view lifecycle is destroyed.
 */
package com.torlerix.library.extensions.viewbinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import bindingdelegate.FragmentViewBindingDelegate

class ViewBindingCleanupObserver(private val delegate: FragmentViewBindingDelegate) : Observer<LifecycleOwner?> {
    override fun onChanged(viewLifecycleOwner: LifecycleOwner?) { viewLifecycleOwner?.registerCleanup() }

    private fun LifecycleOwner.registerCleanup() {
        lifecycle.addObserver(ViewBindingObserver(delegate))
    }
}
