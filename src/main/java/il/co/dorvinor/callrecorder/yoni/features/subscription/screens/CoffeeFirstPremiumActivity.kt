package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.view.View
import android.widget.TextView
import databinding.ActivityCoffeePremiumBinding
import app.ui.BaseSubscriptionActivity2

class CoffeeFirstPremiumActivity : BaseSubscriptionActivity2() {

    /**
     * This screen and CoffeeRegularPremiumActivity use the same coffee layout. Here the close role
     * goes to the continue-limited button.
     */
    private val eventSource = "welcome"
    private val sourceName: String = "welcome"
    private val binding: ActivityCoffeePremiumBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoffeePremiumBinding.inflate(layoutInflater) }

    override fun createViewBinding() = binding

    override fun getEventSource() = eventSource

    override fun getContentView(): View = binding.btnContinueLimited

    override fun getCtaView(): View = binding.btnStartPremiumRoot.root

    override fun getDescriptionView(): TextView = binding.trialInfoPremium

    /**
     * Closing goes through navigator only.
     */
    override fun finishWithResult() {
        navigator.close()
    }
}
