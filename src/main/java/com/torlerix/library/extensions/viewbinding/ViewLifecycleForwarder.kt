/*
 * LiveData observer that passes each non-null lifecycle owner to the callback and silently drops
 * null emissions.
 */
package com.torlerix.library.extensions.viewbinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class ViewLifecycleForwarder(private val callback: (LifecycleOwner) -> Unit) :
    Observer<LifecycleOwner?> {
    override fun onChanged(viewLifecycleOwner: LifecycleOwner?) {
        viewLifecycleOwner?.let { callback.invoke(it) }
    }
}
