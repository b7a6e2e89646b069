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
import app.billing.asAvailable
import app.billing.hasPositiveValue
import db.CongratsDialog
import fc.ANALYTICS_S
import fc.Keyboard
import fc.fadeIn
import app.di.DimensionIds
import app.di.StartupNavigator
import app.di.TextIds
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tb.App
import app.contract.ActivityLauncher
import app.contract.DataSource
import app.contract.RequestFactory
import app.timing.SettingsRepository
import zc.PriceFormatter

abstract class BaseSubscriptionActivity : AppCompatActivity(), CongratsDialog.Listener {

    @Inject lateinit var subManager: ActivityLauncher
    @Inject lateinit var subsChecker: RequestFactory
    @Inject lateinit var initReader: DataSource
    @Inject lateinit var subPackages: SubProductRepository
    @Inject lateinit var remoteConfig: SettingsRepository
    @Inject lateinit var userStorage: ConsentPreferences
    @Inject lateinit var navigator: StartupNavigator

    private var progressDialog: ProgressDialog? = null
    private var billingDisposable: ee.b_2? = null
    private var delayDisposable: ee.b_2? = null
    private var retryDisposable: ee.b_2? = null
    private var purchaseDisposable: ee.b_2? = null
    private var hidingDelayed = false
    private var analyticsSource: String? = null

    protected val isHiding: Boolean
        get() = hidingDelayed

    /**
     * Loaded in onCreate unless shouldLoadDetails returns false; each item replaces the
     * description text.
     */
    protected abstract val purchaseSource: de.q_2<SubProductDetails>
    protected abstract val eventSource: String
    protected abstract val defaultProduct: de.q_2<*>
    protected abstract val descriptionView: TextView?
    protected abstract val ctaView: View
    protected abstract val contentView: View

    /**
     * Computed on first use, after onCreate has set up resources; read only on the main thread
     * from a posted runnable, so no locking is needed.
     */
    private val dimensionPx by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(DimensionIds.navigationOffset).toInt()
    }

    private val disposables = ee.a_2()

    protected abstract fun createViewBinding(): k1.a_2

    protected open fun shouldLoadDetails(): Boolean = true

    override fun onBackPressed() {
        // While the content is hidden for a delay, back presses and taps on the content area are
        // ignored.
        if (!hidingDelayed) {
            finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createViewBinding().root)
        // Injection runs before any injected field is read; setContentView first only builds
        // views, and initUI below needs the injected sources.
        App.component().inject(this)
        ctaView.setOnClickListener { onCtaClicked(it) }
        contentView.setOnClickListener {
            onBackPressed()
        }
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelDelayTimer()
        // Disposing the container stops every timer, purchase and loading stream, so no callback
        // touches a destroyed activity.
        disposables.d()
    }

    override fun onResume() {
        super.onResume()
        ANALYTICS_S.trackScreen(this)
        contentView.post {
            Keyboard.setupSystemNavigationColor(contentView, window, dimensionPx)
        }
    }

    private fun dismissProgress() {
        if (isAlive()) {
            progressDialog?.run {
                if (isShowing) {
                    dismiss()
                    progressDialog = null
                }
            }
        }
    }

    private fun cancelDelayTimer() {
        delayDisposable?.run {
            // A timer that has already finished is left as is, and the field keeps its old value.
            if (!f()) {
                dispose()
                delayDisposable = null
            }
        }
    }

    private fun handleError(e: Throwable) {
        if (!isAlive()) {
            return
        }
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
        if (!isFinishing && contentView.visibility != View.VISIBLE) {
            contentView.fadeIn(300)
        }
        // Reset even when the screen is finishing, so back presses work again.
        hidingDelayed = false
    }

    private fun handleState(state: BillingState) {
        when (state) {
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
                de.b_2.e()
                    .i(4000, TimeUnit.MILLISECONDS, ze.a_2.b())
                    .q(be.b_2.e())
                    .u { finishIfAlive() }
                    .also { d ->
                        disposables.b(d)
                        // Kept so that a later READY state cancels this pending close.
                        retryDisposable = d
                    }
            }
            BillingState.READY -> {
                // Once READY arrives the loading stream is dropped, so later states from it no
                // longer reopen progress.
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
        lifecycleScope.g {
            showCongratsDialog()
        }
    }

    private fun initUI() {
        // If no state arrives within 10 seconds, or the stream fails, the screen falls back to
        // GOOGLE_IS_NOT_AVAILABLE, which shows a message and closes after 4 seconds.
        initReader.loadData()
            .V(10L, TimeUnit.SECONDS)
            .M(BillingState.GOOGLE_IS_NOT_AVAILABLE)
            .T(ze.a_2.b())
            .I(be.b_2.e())
            .P { handleState(it) }
            .also { disposables.b(it) }
            .also { billingDisposable = it }
        if (shouldLoadDetails()) {
            purchaseSource
                .A(ze.a_2.b())
                .t(be.b_2.e())
                .y(
                    { showDetails(it) }, ErrorLogger
                )
                .also { disposables.b(it) }
        }
        onUiCreated()
    }

    protected abstract fun onUiCreated()

    protected abstract fun onCtaClicked(view: View)

    private fun isAlive(): Boolean = !(isFinishing || isDestroyed)

    private fun showProgress(messageId: Int) {
        // Reuses a dialog that is still showing and only swaps its text, so repeated loading
        // states never stack dialogs.
        progressDialog?.run {
            if (this.isShowing) {
                this.setMessage(getString(messageId))
                return
            }
        }
        ProgressDialog(this).also { progressDialog = it }.apply {
            // Not cancelable, so the user cannot dismiss it while billing is still loading.
            setCancelable(false)
            setMessage(getString(messageId))
            show()
        }
    }

    private fun showCongratsDialog() {
        val dialog = CongratsDialog.newInstance().setListener(this).also { it.showDialog(supportFragmentManager) }
        // Closes the congrats dialog by itself after 4 seconds; closing triggers onDialogClosed,
        // which finishes the screen.
        de.b_2.e()
            .x(ze.a_2.b())
            .h(4L, TimeUnit.SECONDS)
            .q(be.b_2.e())
            .v(
                { dialog.x2() },
                CongratsErrorLogger
            )
            .also { disposables.b(it) }
    }

    protected fun hideContentForDelay(delay: Long) {
        contentView.visibility = View.INVISIBLE
        // Until the delay ends or fails, isHiding stays true and back presses are ignored.
        hidingDelayed = true
        delayDisposable = de.q_2.r(0)
            .g(delay, TimeUnit.MILLISECONDS)
            .t(be.b_2.e())
            .q()
            .v(
                { fadeInContent() },
                {
                    // On a timer error the content is still shown, so the screen never stays
                    // invisible.
                    fc.ErrorReporter.logError(it)
                    fadeInContent()
                }
            )
    }

    override fun onDialogClosed() {
        finishIfAlive()
    }

    protected fun purchaseDefault() {
        startPurchase(defaultProduct, true)
    }

    protected fun startPurchase(subProduct: de.q_2<*>, trial: Boolean) {
        // A purchase still in progress blocks a new launch, so repeated CTA taps start only one
        // flow.
        val dispo = purchaseDisposable
        if (dispo != null && !dispo.f()) {
            return
        }
        subManager.launch(
            this,
            subProduct,
            trial,
            bd.SourceInfo(analyticsSource, eventSource).toString()
        )
            .q(be.b_2.e())
            .v(
                {
                    launchCongratsCheck()
                },
                ::handleError
            )
            .also { disposables.b(it) }
            .also { purchaseDisposable = it }
    }

    protected open fun finishWithResult() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    protected fun finishIfAlive() {
        if (isAlive()) {
            finishWithResult()
        }
    }

    private object ErrorLogger : ge.e_2<Throwable> {
        override fun accept(t: Throwable) {
            fc.ErrorReporter.logError(t)
        }

    }

    private object CongratsErrorLogger : ge.e_2<Throwable> {
        override fun accept(t: Throwable) {
            fc.ErrorReporter.logError(t)
        }

    }

    protected open fun showDetails(details: SubProductDetails) {
        descriptionView?.apply {
            // With a trial, the trial amount, price and period all go into the text; otherwise
            // only price and period.
            text = if (details.freeTrial.hasPositiveValue) {
                getString(
                    TextIds.trialPriceDescription,
                    details.freeTrial.asAvailable.amount.toString(),
                    PriceFormatter.formatPrice(details),
                    PriceFormatter.formatPeriod(this@BaseSubscriptionActivity, details.period)
                )
            } else {
                getString(
                    TextIds.priceDescription,
                    PriceFormatter.formatPrice(details),
                    PriceFormatter.formatPeriod(this@BaseSubscriptionActivity, details.period)
                )
            }
            visibility = View.VISIBLE
        }
    }

    companion object {

    }
}
