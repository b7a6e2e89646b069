/*
 * Forwards each non-null view lifecycle owner of a fragment to the callback, starting observation
 * when the fragment's own lifecycle is created.
 */
package com.torlerix.library.extensions.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCreationObserver(
    private val fragment: Fragment,
    private val callback: (LifecycleOwner) -> Unit) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.observe(fragment, ViewLifecycleForwarder(callback))
    }
}
