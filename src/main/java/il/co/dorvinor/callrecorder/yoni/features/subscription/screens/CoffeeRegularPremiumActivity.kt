/*
 * Coffee premium screen on BaseSubscriptionActivity that reuses the welcome screen's layout
 * binding. Its default product and purchase source come from subPackages, and tapping the
 * call-to-action calls purchaseDefault directly.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.view.View
import android.widget.TextView
import databinding.ActivityCoffeePremiumBinding
import app.ui.BaseSubscriptionActivity

class CoffeeRegularPremiumActivity : BaseSubscriptionActivity() {

    private val sourceName: String = "iap_man_coffee"

    override val eventSource = "coffee"

    private val binding: ActivityCoffeePremiumBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoffeePremiumBinding.inflate(layoutInflater) }

    override fun onUiCreated() {
        hideContentForDelay(2500L)
    }

    override fun createViewBinding() = binding

    override val defaultProduct get() = subPackages.regularProducts

    override val purchaseSource get() = subPackages.stateObservable

    /**
     * The close button serves as the content view here, where the welcome screen uses its
     * limited-continue button.
     */
    override val contentView: View get() = binding.btnClose

    override val ctaView: View get() = binding.btnStartPremiumRoot.root

    override val descriptionView: TextView get() = binding.trialInfoPremium

    override fun onCtaClicked(view: View) {
        purchaseDefault()
    }

}
