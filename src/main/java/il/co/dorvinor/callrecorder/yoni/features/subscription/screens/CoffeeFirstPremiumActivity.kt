/*
 * Welcome-flow premium screen on BaseSubscriptionActivity2: one binding supplies the layout and
 * the content, call-to-action and description views, and finishing moves to the navigator's next
 * screen.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.view.View
import android.widget.TextView
import databinding.ActivityCoffeePremiumBinding
import app.ui.BaseSubscriptionActivity2

class CoffeeFirstPremiumActivity : BaseSubscriptionActivity2() {

    override val eventSource = "welcome"
    private val sourceName: String = "welcome"
    /**
     * NONE skips locking, so this binding must first be read on a single thread.
     */
    private val binding: ActivityCoffeePremiumBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoffeePremiumBinding.inflate(layoutInflater) }

    override fun createViewBinding() = binding

    override val contentView: View get() = binding.btnContinueLimited

    override val ctaView: View get() = binding.btnStartPremiumRoot.root

    override val descriptionView: TextView get() = binding.trialInfoPremium

    override fun finishWithResult() {
        navigator.navigateToNextScreen()
    }
}
