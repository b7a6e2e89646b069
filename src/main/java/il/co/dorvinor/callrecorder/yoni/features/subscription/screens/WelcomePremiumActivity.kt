/*
 * Welcome variant of the premium screen: it buys the products from subPackages, hides the
 * limited-continue button for 2.5 seconds on start, and calls markOfferSeen when the user leaves
 * or taps subscribe.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.view.View
import butterknife.BindView
import butterknife.OnClick
import de.Single
import na.Product
import il.co.dorvinor.callrecorder.yoni.R

abstract class WelcomePremiumActivity : BasePremiumActivity() {

    @BindView(R.id.btn_continue_limited)
    @JvmField
    var btnContinueLimited: View? = null

    override val subProducts: Single<Product>
        get() = subPackages.observeProducts()

    override val continueButton: View
        get() = btnContinueLimited!!

    override fun startCountdown() {
        hideContinueForDelay(2500)
    }

    @OnClick(R.id.btn_continue_limited)
    override fun onBackPressed() {
        // The flag is set only when not busy, so a back press blocked by the countdown leaves it
        // untouched, and super applies the same busy check.
        if (!busy) markOfferSeen()
        super.onBackPressed()
    }

    override fun onSubClicked(view: View) {
        purchaseDefault()
        markOfferSeen()
    }

    private fun markOfferSeen() {
        userStorage.setOfferSeen(false)
    }
}
