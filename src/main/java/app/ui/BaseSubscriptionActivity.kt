/*
 * Base screen for selling a subscription: on creation it sets the subclass binding, injects
 * dependencies, wires the call-to-action and background taps, then starts a billing-readiness
 * stream and, optionally, a product-details stream for the price text. Billing states drive a
 * blocking progress dialog, and the unavailable state shows a message and closes the screen after
 * four seconds unless READY arrives first. A successful purchase shows a congratulation dialog
 * that closes itself after four seconds, and its dismissal finishes the screen. Most subscriptions
 * share one composite cleared in onDestroy, and isAlive keeps late callbacks off a finishing or
 * destroyed activity.
 */
package app.ui

import app.purchase.ConsentPreferences
import app.purchase.SubProductRepository
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.billing.BillingError
import app.billing.BillingState
import app.billing.SubProductDetails
import app.billing.AvailabilityKt.asAvailable
import app.billing.AvailabilityKt.hasPositiveValue
import congrats.CongratsFragment
import il.co.dorvinor.callrecorder.utils.ViewAnimations
import il.co.dorvinor.callrecorder.yoni.libraries.Analytics
import util.ErrorReporter
import util.InsetsHelper
import app.di.DimensionIds
import app.di.StartupNavigator
import app.di.TextIds
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.di5.SubscriptionService
import app.contract.ActivityLauncher
import app.contract.DataSource
import app.contract.RequestFactory
import app.timing.SettingsRepository
import app.billing5.CurrencyFormatter
import androidx.viewbinding.ViewBinding
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import model.PurchaseInfo

/**
 * Subclasses supply the binding, the product streams, the views and the call-to-action handling;
 * this class runs the billing, purchase and dialog flow.
 */
abstract class BaseSubscriptionActivity : AppCompatActivity(), CongratsFragment.Listener {

    /**
     * Filled by the injection call in onCreate; reading any of these fields earlier throws an
     * uninitialized-property exception.
     */
    @Inject lateinit var subManager: ActivityLauncher
    @Inject lateinit var subsChecker: RequestFactory
    @Inject lateinit var initReader: DataSource
    @Inject lateinit var subPackages: SubProductRepository
    @Inject lateinit var remoteConfig: SettingsRepository
    @Inject lateinit var userStorage: ConsentPreferences
    @Inject lateinit var navigator: StartupNavigator

    /**
     * Reused while it is showing, because showProgress then only swaps its message.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Disposed when READY arrives, so later states from loadData no longer reach handleState.
     */
    private var billingDisposable: Disposable? = null
    /**
     * Not added to the composite, so only cancelDelayTimer stops it, which onDestroy calls.
     */
    private var delayDisposable: Disposable? = null
    /**
     * Close timer started by the unavailable state; READY disposes it, so if billing recovers
     * within four seconds the screen stays open.
     */
    private var retryDisposable: Disposable? = null
    /**
     * While this is undisposed, startPurchase ignores new requests.
     */
    private var purchaseDisposable: Disposable? = null
    /**
     * True from hideContentForDelay until the fade-in, and back presses are ignored for that whole
     * time.
     */
    private var hidingDelayed = false
    private var analyticsSource: String? = null

    protected val isHiding: Boolean
        get() = hidingDelayed

    /**
     * Subscribed only when shouldLoadDetails returns true, and its result fills descriptionView.
     */
    protected abstract val purchaseSource: Single<SubProductDetails>
    protected abstract val eventSource: String
    /**
     * Passed to startPurchase with trial set to true by purchaseDefault.
     */
    protected abstract val defaultProduct: Single<*>
    protected abstract val descriptionView: TextView?
    protected abstract val ctaView: View
    protected abstract val contentView: View

    /**
     * NONE mode skips locking; the value is first read in the main-thread callback posted from
     * onResume.
     */
    private val dimensionPx by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(DimensionIds.navigationOffset).toInt()
    }

    /**
     * Holds the billing, details, purchase, congratulation and close-timer subscriptions.
     */
    private val disposables = CompositeDisposable()

    protected abstract fun createViewBinding(): ViewBinding

    /**
     * Returning false skips the details stream, so showDetails is never called from here.
     */
    protected open fun shouldLoadDetails(): Boolean = true

    override fun onBackPressed() {
        // Also reached by taps on contentView, so both are blocked while content is hidden.
        if (!hidingDelayed) {
            finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The abstract views come from the subclass binding, so content is set before ctaView and
        // contentView are touched.
        setContentView(createViewBinding().root)
        // Injection must come before initUI, which reads initReader and other injected fields.
        SubscriptionService.getMainComponent().injectHolder(this)
        ctaView.setOnClickListener { onCtaClicked(it) }
        contentView.setOnClickListener {
            onBackPressed()
        }
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog and the delay timer are stopped separately, because neither is tracked by the
        // composite.
        dismissProgress()
        cancelDelayTimer()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        Analytics.logIAPScreenOpened(eventSource)
        // Posted so it runs once contentView has been laid out and attached to the window.
        contentView.post {
            InsetsHelper.setupSystemNavigationColor(contentView, window, dimensionPx)
        }
    }

    private fun dismissProgress() {
        // The reference is cleared only after a showing dialog is dismissed.
        progressDialog?.run {
            if (isShowing) {
                dismiss()
                progressDialog = null
            }
        }
    }

    private fun cancelDelayTimer() {
        delayDisposable?.run {
            if (!isDisposed) {
                dispose()
                delayDisposable = null
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Errors that arrive after finish or destroy are dropped.
        if (!isAlive()) {
            return
        }
        // Cancelled goes to the onServiceUnavailable hook, which does nothing by default;
        // UnknownError closes the screen; any other error shows a short toast and keeps the screen
        // open.
        when (e) {
            is BillingError.Cancelled -> onServiceUnavailable()
            is BillingError.UnknownError -> finishIfAlive()
            else -> {
                Toast.makeText(
                    this,
                    TextIds.purchaseError,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    protected open fun onServiceUnavailable() {
    }

    private fun fadeInContent() {
        // The fade runs only if the content is not visible yet; hidingDelayed is reset in all
        // cases, so back works again.
        if (!isFinishing && contentView.visibility != View.VISIBLE) {
            ViewAnimations.fadeIn(contentView, 300)
        }
        hidingDelayed = false
    }

    private fun handleState(state: BillingState) {
        when (state) {
            // Both loading states show the same message; a second one updates the existing dialog
            // instead of stacking a new one.
            BillingState.BP_LOADING -> showProgress(TextIds.loading)
            BillingState.PRICE_LOADING -> showProgress(TextIds.loading)
            BillingState.GOOGLE_IS_NOT_AVAILABLE -> {
                dismissProgress()
                Toast.makeText(
                    this,
                    TextIds.googleNotAvailable,
                    Toast.LENGTH_LONG
                )
                    .show()
                // close the screen once the message had time to show
                Completable.complete()
                    .delay(4000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { finishIfAlive() }
                    .also { d ->
                        disposables.add(d)
                        retryDisposable = d
                    }
            }
            BillingState.READY -> {
                // READY stops further billing states, removes the dialog and cancels a pending
                // close from the unavailable state.
                billingDisposable?.dispose()
                dismissProgress()
                retryDisposable?.dispose()
            }
        }
    }

    private fun launchCongratsCheck() {
        if (!isAlive()) {
            return
        }
        // launchWhenResumed waits for the resumed state, so a purchase finishing while the
        // activity is paused shows the dialog only on return.
        lifecycleScope.launchWhenResumed {
            showCongratsDialog()
        }
    }

    private fun initUI() {
        // If no state arrives within 10 seconds, or on any error, the stream emits the unavailable
        // state instead and ends, which shows the message and starts the close timer.
        initReader.loadData()
            .timeout(10L, TimeUnit.SECONDS)
            .onErrorReturnItem(BillingState.GOOGLE_IS_NOT_AVAILABLE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleState(it) }
            .also { disposables.add(it) }
            .also { billingDisposable = it }
        if (shouldLoadDetails()) {
            purchaseSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showDetails(it) }, ErrorLogger
                )
                .also { disposables.add(it) }
        }
        // Runs before either stream delivers, because their results are queued on the main thread
        // that is still busy in onCreate.
        onUiCreated()
    }

    protected abstract fun onUiCreated()

    protected abstract fun onCtaClicked(view: View)

    private fun isAlive(): Boolean = !(isFinishing || isDestroyed)

    private fun showProgress(messageId: Int) {
        // When a dialog is already showing, only its message changes and the early return skips
        // creating a new one.
        progressDialog?.run {
            if (this.isShowing) {
                this.setMessage(getString(messageId))
                return
            }
        }
        ProgressDialog(this).also { progressDialog = it }.apply {
            // Not cancelable, so only READY, the unavailable state or onDestroy removes it.
            setCancelable(false)
            setMessage(getString(messageId))
            show()
        }
    }

    private fun showCongratsDialog() {
        // The listener is this activity, and its onDismissed finishes the screen.
        val dialog = CongratsFragment.create().setListener(this).also { it.show(supportFragmentManager) }
        // After four seconds the dialog is dismissed with animation; a failure of this timer is
        // only logged.
        Completable.complete()
            .subscribeOn(Schedulers.io())
            .delay(4L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dialog.dismissWithAnimation() },
                CongratsErrorLogger
            )
            .also { disposables.add(it) }
    }

    /**
     * For example, a delay of 1500 keeps the content invisible and back blocked for 1.5 seconds,
     * then fades it in over 300 ms.
     */
    protected fun hideContentForDelay(delay: Long) {
        contentView.visibility = View.INVISIBLE
        hidingDelayed = true
        // The delay runs off the main thread, and observeOn brings the fade back to it.
        delayDisposable = Single.just(0)
            .delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .ignoreElement()
            .subscribe(
                { fadeInContent() },
                {
                    // Even on error the content is faded in, so the screen is not left invisible.
                    ErrorReporter.logError(it)
                    fadeInContent()
                }
            )
    }

    override fun onDismissed() {
        finishIfAlive()
    }

    protected fun purchaseDefault() {
        startPurchase(defaultProduct, true)
    }

    protected fun startPurchase(subProduct: Single<*>, trial: Boolean) {
        val dispo = purchaseDisposable
        // A repeated tap while a purchase runs is ignored; after the flow succeeds or fails its
        // disposable reports disposed, so a new purchase may start.
        if (dispo != null && !dispo.isDisposed) {
            return
        }
        subManager.launch(
            this,
            subProduct,
            trial,
            PurchaseInfo(analyticsSource, eventSource).toString()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A successful purchase leads to the congratulation dialog, which finishes the
                    // screen when dismissed.
                    launchCongratsCheck()
                },
                ::handleError
            )
            .also { disposables.add(it) }
            .also { purchaseDisposable = it }
    }

    /**
     * Reports RESULT_OK with an empty Intent whether or not a purchase happened; subclasses may
     * override it.
     */
    protected open fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    protected fun finishIfAlive() {
        if (isAlive()) {
            finishWithResult()
        }
    }

    /**
     * Logs failures of the details stream, so descriptionView keeps its layout state.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorReporter.logError(t)
        }

    }

    /**
     * Logs failures of the congratulation auto-dismiss timer.
     */
    private object CongratsErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorReporter.logError(t)
        }

    }

    protected open fun showDetails(details: SubProductDetails) {
        descriptionView?.apply {
            // With a positive free trial, say 7, the text gets 7, the formatted price and the
            // period name; otherwise it gets only price and period.
            text = if (hasPositiveValue(details.freeTrial)) {
                getString(
                    TextIds.trialPriceDescription,
                    asAvailable(details.freeTrial).value.toString(),
                    CurrencyFormatter.INSTANCE.formatProductPrice(details),
                    CurrencyFormatter.INSTANCE.getPeriodName(this@BaseSubscriptionActivity, details.type)
                )
            } else {
                getString(
                    TextIds.priceDescription,
                    CurrencyFormatter.INSTANCE.formatProductPrice(details),
                    CurrencyFormatter.INSTANCE.getPeriodName(this@BaseSubscriptionActivity, details.type)
                )
            }
            // Made visible only after the text has been set.
            visibility = View.VISIBLE
        }
    }

    companion object {

    }
}
