/*
 * Sets up the compare button on lifecycle creation so that pressing shows the controller's card
 * and releasing or cancelling hides it. A press timestamp captured by the touch listener decides
 * whether a release also counts as a click.
 */
package com.torlerix.library.features.compare

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import comparebutton.CompareButtonController

/**
 * Connects the compare button's touches to the controller.
 */
class CompareButtonObserver(
    private val controller: CompareButtonController
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Local to this onCreate call and shared only with the listener below; each ACTION_DOWN
        // overwrites it.
        var lastTouch = 0L

        controller.compareButton.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        lastTouch = System.currentTimeMillis()
                        controller.showCard()
                    }
                    // A cancelled gesture hides the card but never performs a click.
                    MotionEvent.ACTION_CANCEL -> controller.hideCard()
                    MotionEvent.ACTION_UP -> {
                        controller.hideCard()
                        // Taps under 300 ms count as a click, e.g. down at 1000 and up at 1200
                        // gives 200; a longer hold only compares.
                        if (System.currentTimeMillis() - lastTouch < 300L) {
                            view.performClick()
                        }
                    }
                }
                // Consuming every event, including DOWN, keeps the rest of the gesture coming to
                // this listener.
                return true
            }
        })
    }
}
