package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.view.View
import android.widget.TextView
import databinding.ActivityCoffeePremiumBinding
import app.ui.BaseSubscriptionActivity

class CoffeeRegularPremiumActivity : BaseSubscriptionActivity() {

    private val sourceName: String = "iap_man_coffee"

    private val eventSource = "coffee"

    private val binding: ActivityCoffeePremiumBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoffeePremiumBinding.inflate(layoutInflater) }

    /**
     * The 2500L delay is passed on startup. getContentView returns the close button on this
     * screen.
     */
    override fun bindViews() {
        hideContentForDelay(2500L)
    }

    override fun createViewBinding() = binding

    override fun getDefaultProduct() = getSubPackages().getDefaultProduct()

    override fun getPurchaseSource() = getSubPackages().getPurchaseSource()

    override fun getEventSource() = eventSource

    override fun getContentView(): View = binding.btnClose

    override fun getCtaView(): View = binding.btnStartPremiumRoot.root

    override fun getDescriptionView(): TextView = binding.trialInfoPremium

    /**
     * There is no plan choice here. The CTA always buys the default product from getSubPackages().
     */
    override fun onCtaClicked(view: View) {
        purchaseDefault()
    }

}
