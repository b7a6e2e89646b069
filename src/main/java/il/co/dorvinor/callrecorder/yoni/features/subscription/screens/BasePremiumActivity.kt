/*
 * Base screen for buying a subscription: subclasses supply the layout, screen name, product
 * Single, continue button and countdown, and this class runs the billing flow. onCreate sets the
 * layout and injects dependencies before setupSubscriptions binds views. That method then listens
 * to billing states to drive a progress dialog or an error toast, loads product details into the
 * trial text, and starts the countdown. A purchase goes through SubManager and ends in a congrats
 * dialog or an error toast. Rx subscriptions are gathered in disposables and cleared in onDestroy,
 * while the delay timer is cancelled separately.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.github.johnpersano.supertoasts.library.Style
import com.github.johnpersano.supertoasts.library.SuperActivityToast
import com.github.johnpersano.supertoasts.library.SuperToast
import com.github.johnpersano.supertoasts.library.utils.PaletteUtils
import de.Completable
import de.Single
import he.CompositeDisposable
import he.Disposable
import bf.Schedulers
import fe.AndroidSchedulers
import y9.plusAssign
import il.co.dorvinor.callrecorder.yoni.R
import jc.ActivityTracker
import jc.CloseButtonPositioner
import jc.ErrorReporter
import jc.ViewAnimator
import oa.CongratsDialog
import tc.Tracker
import xb.Injector
import ca.ProductReader
import ca.SkuDetailsProvider
import ca.SubManager
import bd.SubPackages
import bd.UserStorage
import lc.Navigator
import md.PurchaseHelper
import na.BillingError
import na.BillingState
import na.Period
import na.Product
import na.ProductDetails
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class BasePremiumActivity : AppCompatActivity(), CongratsDialog.Listener {

    @JvmField
    protected val disposables = CompositeDisposable()
    /**
     * Disposed as soon as READY arrives, so later states no longer drive the progress dialog.
     */
    private var stateSubscription: Disposable? = null
    /**
     * Kept so a second purchase can't start while one is still running.
     */
    private var purchaseSubscription: Disposable? = null
    /**
     * Not added to disposables, so cancelDelayTimer disposes it in onDestroy.
     */
    private var delaySubscription: Disposable? = null
    /**
     * Only the no-Google-services toast is stored here; READY dismisses it if it is still showing.
     */
    private var toast: SuperToast? = null
    private var progressDialog: ProgressDialog? = null

    @JvmField
    protected var busy = false

    @BindView(R.id.trial_info_premium)
    @JvmField
    var trialInfo: TextView? = null

    @BindView(R.id.btn_close)
    @JvmField
    var btnBack: View? = null

    @BindView(R.id.btn_start_premium)
    @JvmField
    var btnContinue: View? = null

    /**
     * Hidden by hideContinueForDelay and faded back in by showContinueButton.
     */
    protected abstract val continueButton: View

    @BindDimen(R.dimen.btn_close_top)
    @JvmField
    var btnCloseTopMargin: Int = 0

    @Inject
    lateinit var subManager: SubManager

    @Inject
    lateinit var skuDetailsProvider: SkuDetailsProvider

    @Inject
    lateinit var initReader: ProductReader

    @Inject
    lateinit var subPackages: SubPackages

    @Inject
    lateinit var purchaseHelper: PurchaseHelper

    @Inject
    lateinit var userStorage: UserStorage

    @Inject
    lateinit var navigator: Navigator


    /**
     * Used both to load the trial details and as the product for purchaseDefault, so each use
     * subscribes to it again.
     */
    protected abstract val subProducts: Single<Product>
    protected abstract val screenName: String

    @get:LayoutRes
    protected abstract val layoutId: Int

    protected abstract fun startCountdown()

    /**
     * Order matters: setupSubscriptions binds views, so the layout must already be set, and it
     * reads the injected initReader and skuDetailsProvider, so injection must come first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        Injector.component()
            .inject(this)

        Tracker.instance()
            .trackScreen(screenName)

        setupSubscriptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayTimer()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        ActivityTracker.track(this)

        // Posted so the close button is placed after layout, using the window and the
        // btn_close_top margin.
        btnBack?.let { button ->
            button.post { CloseButtonPositioner.position(button, window, btnCloseTopMargin) }
        }
    }

    @OnClick(R.id.btn_close)
    @Optional
    override fun onBackPressed() {
        // Also the close button's handler, and @Optional lets layouts without btn_close still
        // bind. Super is never called, so leaving always goes through finishWithResult.
        if (!busy) {
            finishWithResult()
        }
    }

    @OnClick(R.id.btn_start_premium)
    protected open fun onSubClicked(view: View) {
        purchaseDefault()
    }

    override fun onCloseRequested() {
        finishWithResult()
    }

    private fun setupSubscriptions() {
        ButterKnife.bind(this)
        // A timeout or any error on the state stream becomes GOOGLE_IS_NOT_AVAILABLE, which shows
        // a toast and then closes the screen.
        stateSubscription = initReader
            .states()
            .timeout(10, TimeUnit.SECONDS)
            .onErrorReturnItem(BillingState.GOOGLE_IS_NOT_AVAILABLE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onStateChanged(it) }
            .also { disposables.add(it) }

        // Errors loading details are only reported, so trialInfo keeps whatever the layout gives
        // it.
        if (shouldLoadSubProduct()) {
            subProducts
                .flatMap { skuDetailsProvider.fetchDetails(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTrialInfo, { ErrorReporter.report(it) })
                .also { disposables.add(it) }
        }

        startCountdown()
    }

    protected open fun shouldLoadSubProduct(): Boolean = true

    protected open fun showTrialInfo(details: ProductDetails) {
        this.trialInfo?.let { view ->
            val premiumTrialText = when {

                // With trialDays 7, price 9.99 in USD and a yearly period, the trial string gets
                // "7", "$9.99" and the year name. Zero days use the no-trial string instead.
                details.trialDays > 0 -> {
                    getString(
                        R.string.iap_premium_trial_days,
                        details.trialDays.toString(),
                        formatDetailsPrice(details),
                        getPeriodName(details)
                    )
                }
                else -> getString(
                    R.string.iap_premium_no_trials,
                    formatDetailsPrice(details),
                    getPeriodName(details)
                )
            }

            view.text = premiumTrialText
            view.visibility = VISIBLE
        }
    }

    protected fun formatDetailsPrice(details: ProductDetails) =
        formatPrice(details.currency, details.price)

    /**
     * Any period other than YEAR is named as a month.
     */
    protected fun getPeriodName(details: ProductDetails) =
        getString(if (details.period == Period.YEAR) R.string.iap_year else R.string.iap_month)

    /**
     * Formats with the US locale but the product's own currency code: 9.99 with "USD" gives
     * "$9.99", and 10.0 gives "$10" because zero fraction digits are allowed. Currency.getInstance
     * throws IllegalArgumentException for an unknown code, and spaces are stripped from the
     * result.
     */
    protected fun formatPrice(productCurrency: String, value: Double): String {
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        format.maximumFractionDigits = 2
        format.minimumFractionDigits = 0
        format.currency = Currency.getInstance(productCurrency)

        return format.format(value).replace(" ", "")
    }

    // Hides the continue button and blocks back navigation until the delay has passed.
    protected fun hideContinueForDelay(ms: Long) {
        continueButton.visibility = INVISIBLE
        busy = true
        // If the timer fails, the button is still shown, so busy does not stay set.
        delaySubscription = Single.just(0)
            .delay(ms, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
            .subscribe({ showContinueButton() }, {
                ErrorReporter.report(it)
                showContinueButton()
            })
    }

    private fun onStateChanged(state: BillingState) {
        when (state) {
            BillingState.BP_LOADING -> showProgress(R.string.bp_loading)
            BillingState.PRICE_LOADING -> showProgress(R.string.premium_history_check)
            BillingState.READY -> {
                // Stops listening, so later states can't bring the progress dialog back.
                stateSubscription?.dispose()

                hideProgress()

                toast?.let {
                    if (it.isShowing) {
                        toast?.dismiss()
                    }
                }
            }
            BillingState.GOOGLE_IS_NOT_AVAILABLE -> {
                hideProgress()
                // When this toast is dismissed, by its 4.5 s duration or otherwise, the screen
                // finishes if it is still alive.
                toast = SuperActivityToast.create(this, Style(), Toast.LENGTH_LONG)
                    .setText(getString(R.string.google_service_not_available))
                    .setDuration(4500)
                    .setFrame(2)
                    .setColor(PaletteUtils.getSolidColor("FF5722"))
                    .setOnDismissListener { _: View, _: Parcelable -> finishSafely() }
                    .setAnimations(4)
                toast?.show()
            }
        }
    }

    protected fun purchaseDefault() {
        startPurchase(subProducts, true)
    }

    protected fun startPurchase(subProduct: Single<Product>, isSub: Boolean) {
        // Returns while the previous purchase subscription is still active, so double taps don't
        // start two flows.
        if (purchaseSubscription?.isDisposed == false) {
            return
        }

        purchaseSubscription = subManager
            .purchase(this, subProduct, isSub)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startCongratsFlow() }, { showBillingError(it) })
            .also { disposables.add(it) }
    }

    private fun startCongratsFlow() {
        // launchWhenStarted holds the dialog until the activity is at least started, so it isn't
        // shown while the screen is in the background.
        if (!isAlive) return

        lifecycleScope.launchWhenStarted {
            scheduleCongrats()
        }

    }

    private fun scheduleCongrats() {
        val dialog = CongratsDialog.create().setListener(this)
        dialog.show(supportFragmentManager)
        // Plays the dialog animation after 4 seconds and is added to disposables, so onDestroy
        // cancels it.
        val subscription = Completable.complete()
            .subscribeOn(Schedulers.io())
            .delay(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialog.playAnimation() },
                { ErrorReporter.report(it) })

        disposables += subscription
    }

    private fun showBillingError(throwable: Throwable) {
        if (!isAlive) return

        // A cancelled purchase is silent and a closed billing finishes the screen. Any other error
        // shows a 2-second red toast.
        when (throwable) {
            is BillingError.Cancelled -> return
            is BillingError.Closed -> finishSafely()
            else -> {
                SuperActivityToast.create(this, Style(), Toast.LENGTH_LONG)
                    .setText(getString(R.string.in_app_billing_error))
                    .setDuration(2000)
                    .setFrame(2)
                    .setColor(PaletteUtils.getSolidColor("F44336"))
                    .setAnimations(4)
                    .show()
            }
        }

    }

    private val isAlive: Boolean
        get() = !isFinishing && !isDestroyed

    private fun showContinueButton() {
        // Fades in only when not already visible, and busy is cleared in every case.
        if (!isFinishing && continueButton.visibility != VISIBLE) {
            ViewAnimator.fadeIn(continueButton, 300)
        }

        busy = false
    }

    protected open fun finishWithResult() {
        // Always RESULT_OK with an empty Intent, whether the user bought or just closed.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun finishSafely() {
        if (isAlive) finishWithResult()
    }

    private fun showProgress(@StringRes string: Int) {
        // Reuses a dialog that is already showing, so BP_LOADING then PRICE_LOADING update one
        // dialog instead of stacking two.
        if (progressDialog?.isShowing == true) {
            progressDialog?.setMessage(getString(string))
            return
        }

        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
            setMessage(getString(string))
            show()
        }
    }

    private fun hideProgress() {
        // Clearing the field makes the next showProgress build a new non-cancelable dialog.
        if (!isAlive || progressDialog?.isShowing != true) return

        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    private fun cancelDelayTimer() {
        // Nulls the field only after disposing an active timer.
        if (delaySubscription?.isDisposed == false) {
            delaySubscription?.dispose()
            delaySubscription = null
        }
    }

    companion object

}
