/*
 * When the fragment is created, subscribes a ViewBindingCleanupObserver to the fragment's view
 * lifecycle owner LiveData, so every later view gets binding cleanup attached; the observation
 * ends with the fragment itself.
 */
package com.torlerix.library.extensions.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bindingdelegate.FragmentViewBindingDelegate

class ViewBindingCleanupRegistrar(
    private val fragment: Fragment,
    private val delegate: FragmentViewBindingDelegate
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.observe(fragment, ViewBindingCleanupObserver(delegate))
    }
}
