/*
 * Shows a subscription screen that offers a regular plan and a yearly plan, together with an
 * auto-scrolling pager of feature cards and its dot indicator. The view model owns the state.
 * onCreate builds a DiffBinder in observeState and then streams each new ChoosePlanPremiumState
 * into it, and that binder is what drives the loading dialog, the back button and the plan cards.
 * Taps on cards and buttons go straight to the view model, and the screen reacts only through the
 * state and request flows it collects. The finish request either moves to the next startup screen
 * or returns RESULT_OK, depending on the welcome flag in the intent.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.billing.IapProduct
import app.billing.SubscriptionPeriod
import app.billing.AvailabilityKt.asAvailable
import app.billing.AvailabilityKt.hasPositiveValue
import app.billing.PriceUtilsKt.convertPrice
import app.billing.SubProductDetails
import com.asksira.loopingviewpager.LoopingViewPager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import congrats.CongratsFragment
import app.di.ColorIds
import app.di.DimensionIds
import app.di.DrawableIds
import app.di.StartupNavigator
import app.di.TextIds
import databinding.ActivityMultiPlanPremiumBinding
import app.di5.SubscriptionService
import app.diff.DiffBinder
import extensions.hideSystemBars
import extensions.keepScreenOn
import extensions.repeatOnCreated
import extensions.repeatOnResumed
import extensions.repeatOnStarted
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import list.FeatureAdapter
import list.FeatureItem
import list.TextSource
import app.billing5.CurrencyFormatter
import app.ui.MultiPlanPremiumViewModelFactory
import app.ui.ProductState
import util.ErrorReporter
import util.InsetsHelper
import il.co.dorvinor.callrecorder.utils.ViewAnimations

class MultiPlanPremiumActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key read by welcomeMode, which chooses how closeScreen leaves the screen.
         */
        private const val EXTRA_WELCOME = "welcome_mode"
        /**
         * Side length of each indicator dot, in dp, before dpToPx converts it.
         */
        private const val INDICATOR_DOT_DP = 4
    }

    /**
     * Injected in onCreate before the viewModels delegate is first read, so the factory is ready
     * when the view model is created.
     */
    @Inject
    lateinit var viewModelFactory: MultiPlanPremiumViewModelFactory

    @Inject
    lateinit var navigator: StartupNavigator

    /**
     * These lazies use NONE, so they must only be read from the main thread, which is where every
     * caller in this class runs.
     */
    private val cornerRadiusPx: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getDimension(DimensionIds.cornerRadius).toInt() }
    private val checkedDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getDrawable(this, DrawableIds.checkboxChecked) }
    private val uncheckedDrawable: Drawable? by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getDrawable(this, DrawableIds.checkboxUnchecked) }
    private val selectedBackground: Drawable? by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getDrawable(this, DrawableIds.labelSelected) }
    private val unselectedBackground: Drawable? by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getDrawable(this, DrawableIds.labelUnselected) }
    private val selectedTextColor: Int by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(this, ColorIds.labelTextSelected) }
    private val unselectedTextColor: Int by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(this, ColorIds.labelTextUnselected) }
    private val regularPaymentText: String by lazy(LazyThreadSafetyMode.NONE) { getString(TextIds.paymentInfoRegular) }
    private val yearlyPaymentText: String by lazy(LazyThreadSafetyMode.NONE) { getString(TextIds.paymentInfoYearly) }

    /**
     * The binding is inflated on first access, and setContentView in onCreate is that first
     * access.
     */
    private val binding: ActivityMultiPlanPremiumBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMultiPlanPremiumBinding.inflate(layoutInflater)
    }

    private val viewModel: SubscriptionViewModel by viewModels { viewModelFactory }
    /**
     * Reads the launch intent once and falls back to false when the extra is missing.
     */
    private val welcomeMode: Boolean by lazy {
        intent.getBooleanExtra(EXTRA_WELCOME, false)
    }

    /**
     * Holds the current progress dialog, or null when no dialog is tracked. showLoading sets it
     * and dismissLoading clears it.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Holds the purchase-wait timer so that onDestroy can cancel it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in observeState and fed from the state flow, so it must be built before collection
     * starts.
     */
    private lateinit var watcher: DiffBinder

    /**
     * Injection has to come before viewModel.init, because the viewModels delegate needs
     * viewModelFactory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SubscriptionService.getMainComponent().inject(this)
        setContentView(binding.rootLayout)

        viewModel.init(welcomeMode)

        // observeState must run before the collectors below, since they call watcher.update on the
        // lateinit watcher.
        observeState()
        setupClickListeners()

        // Three collectors run here: state goes into the binder, a true finishRequest closes the
        // screen, and a true backRequest opens the purchase-wait dialog.
        repeatOnCreated { viewModel.state.collect { watcher.update(it) } }
        repeatOnStarted { viewModel.finishRequest.collect { if (it) closeScreen() } }
        repeatOnResumed { viewModel.backRequest.collect { if (it) showPurchaseWait() } }
    }

    override fun onResume() {
        super.onResume()
        hideSystemBars(this)
        keepScreenOn(this)

        // post defers the call until the back button's view has been attached, so that the window
        // insets can be read when applyInsets runs.
        binding.btnBack.root.post {
            InsetsHelper.applyInsets(binding.btnBack.root, window, cornerRadiusPx)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open dialog and cancels a pending purchase-wait timer so neither outlives the
        // activity.
        dismissLoading()
        disposables.clear()
    }

    /**
     * Back presses do not finish the activity here. The view model decides, and any result comes
     * back through finishRequest or backRequest.
     */
    @Suppress("Deprecation")
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    /**
     * Every view of the regular card that updatePlanViews hides during loading.
     */
    private val regularViews: List<View>
        get() = binding.run { listOf(btnRegularText1, btnRegularText2, btnRegularTextSingle, btnRegularCheckbox) }

    /**
     * The two-line texts used when the regular plan has a free trial.
     */
    private val regularTextViews: List<View>
        get() = binding.run { listOf(btnRegularText1, btnRegularText2) }

    /**
     * The one-line price text used when the regular plan has no trial.
     */
    private val singleViews: List<View>
        get() = listOf(binding.btnRegularTextSingle)

    private val yearlyViews: List<View>
        get() = binding.run { listOf(btnYearlyText1, btnYearlyText2, btnYearlyCheckbox) }

    /**
     * Sets up three bindings on the state: the billing loading flag, whether back is available,
     * and the products state.
     */
    private fun observeState() {
        watcher = DiffBinder.Builder().apply {
            bindWithDefaults({ s: ChoosePlanPremiumState -> s.billingLoading }) { handleEvent(it as BillingLoadingState) }
            bindWithDefaults({ s: ChoosePlanPremiumState -> s.isBackAvailable }) { setBackButtonVisible(it as Boolean) }
            // The whole state is selected, but the second lambda treats two states as different
            // only when their productsState differs, so plan views are rebuilt only for product
            // changes.
            bind({ s: ChoosePlanPremiumState -> s }, { old: ChoosePlanPremiumState, new: ChoosePlanPremiumState -> old.productsState != new.productsState }) { state ->
                when (val productsState = (state as ChoosePlanPremiumState).productsState) {
                    is ProductsState.Data -> {
                        val hasTrial = hasPositiveValue(productsState.regularProduct.details.freeTrial)
                        // isFromTrial is true only when the regular product has a positive free
                        // trial and is also the selected product.
                        val isStartPurchase = productsState.selectedProduct == productsState.regularProduct.product
                        val isFromTrial = hasTrial && isStartPurchase

                        bindPlanPrices(
                            productsState.regularProduct,
                            productsState.yearlyProduct,
                            productsState.selectedProduct,
                            hasTrial,
                            isFromTrial
                        )
                        // Data shows the real plan views, with trial or no-trial layout. Loading
                        // swaps in spinners and the loading card background.
                        updatePlanViews(false, hasTrial)
                    }
                    is ProductsState.Loading -> {
                        updatePlanViews(true, false)
                    }
                }
            }
        }.build()
    }

    /**
     * Visible pauses the feature pager and shows or updates the dialog. Hidden resumes the pager
     * and dismisses it. Any other value changes nothing.
     */
    private fun handleEvent(event: BillingLoadingState) {
        if (event is BillingLoadingState.Visible) {
            binding.plansPager.pauseAutoScroll()
            showLoading(event.message)
        } else if (event == BillingLoadingState.Hidden.INSTANCE) {
            binding.plansPager.resumeAutoScroll()
            dismissLoading()
        }
    }

    private fun setBackButtonVisible(visible: Boolean) {
        binding.run {
            if (visible) {
                // The fade-in is skipped while the activity is finishing, so a closing screen does
                // not start an animation.
                if (!isFinishing) {
                    ViewAnimations.fadeIn(btnBack.root, 300)
                }
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift when it reappears.
                btnBack.root.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Fills both cards' price texts and the yearly discount label, then applies selection styling
     * through bindPlanSelection.
     */
    private fun bindPlanPrices(
        regularProductState: ProductState,
        yearlyProductState: ProductState,
        initialSelectedProduct: IapProduct,
        hasTrial: Boolean,
        isFromTrial: Boolean
    ) {
        binding.run {
            val cycle = regularProductState.details.type
            val periodText = CurrencyFormatter.INSTANCE.getPeriodName(this@MultiPlanPremiumActivity, cycle)

            val yearlyDetails = yearlyProductState.details
            val regularDetails = regularProductState.details

            // Recomputed from regularDetails. It picks whether the regular card gets trial-days
            // plus price text or a single price line.
            val hasTrial = hasPositiveValue(regularDetails.freeTrial)
            // Convert yearly details to match the regular subscription period for correct display
            val yearlyDetailsForDisplay = SubProductDetails.copyWithDefaults(yearlyDetails, null, convertPrice(yearlyDetails, cycle), null, null, null, null, 61, null)

            // priceYearly is the full yearly price. priceYearlyPerCycle is the same price restated
            // per regular cycle, for the second yearly line.
            val priceYearly = CurrencyFormatter.INSTANCE.formatProductPrice(yearlyDetails)
            val priceYearlyPerCycle = CurrencyFormatter.INSTANCE.formatProductPrice(yearlyDetailsForDisplay)

            val text1Yearly = getString(TextIds.yearlyPrice, priceYearly)
            val text2Yearly = getString(TextIds.yearlyPricePerPeriod, priceYearlyPerCycle, periodText)

            // Bolds the first match of the price inside the formatted string. If the price text is
            // not found (indexOf gives -1), the line stays plain.
            btnYearlyText1.setText(SpannableString(text1Yearly).apply {
                val start = text1Yearly.indexOf(priceYearly)
                if (start != -1) {
                    setSpan(StyleSpan(Typeface.BOLD), start, start + priceYearly.length, 0)
                }
            })
            btnYearlyText2.setText(SpannableString(text2Yearly).apply {
                val start = text2Yearly.indexOf(priceYearlyPerCycle)
                if (start != -1) {
                    setSpan(StyleSpan(Typeface.BOLD), start, start + priceYearlyPerCycle.length, 0)
                }
            })

            val priceRegular = CurrencyFormatter.INSTANCE.formatProductPrice(regularDetails)

            if (hasTrial) {
                // Trial length as shown is the available freeTrial value turned into a string and
                // put into the trialDays text.
                val trialDays = asAvailable(regularDetails.freeTrial).value.toString()
                val text1Regular = getString(TextIds.trialDays, trialDays)
                val text2Regular = getString(TextIds.trialPrice,priceRegular, periodText)

                btnRegularText1.setText(text1Regular)
                btnRegularText2.setText(SpannableString(text2Regular).apply {
                    val start = text2Regular.indexOf(priceRegular)
                    if (start != -1) {
                        setSpan(StyleSpan(Typeface.BOLD), start, start + priceRegular.length, 0)
                    }
                })
            } else {
                val text3Regular = getString(TextIds.regularPrice, priceRegular, periodText)
                btnRegularTextSingle.setText(SpannableString(text3Regular).apply {
                    val start = text3Regular.indexOf(priceRegular)
                    if (start != -1) {
                        setSpan(StyleSpan(Typeface.BOLD), start, start + priceRegular.length, 0)
                    }
                })
            }

            // Percent saved against paying the regular plan for a year. For example, yearly 30
            // against a regular yearly equivalent of 60 gives (1 − 30/60) × 100 = 50, shown as
            // "50". The result is rounded to the nearest integer.
            val discount = ((1 - yearlyDetails.price / convertPrice(regularDetails, SubscriptionPeriod.YEAR)) * 100).roundToInt()
            btnYearlyLabel.text = getString(TextIds.yearlyDiscount, discount.toString())
        }

        bindPlanSelection(
            regularProductState.product,
            yearlyProductState.product,
            initialSelectedProduct,
            isFromTrial
        )
    }

    /**
     * Styles the two cards as chosen or not chosen and picks the payment info text.
     */
    private fun bindPlanSelection(
        regularProduct: IapProduct,
        yearlyProduct: IapProduct,
        selectedProduct: IapProduct,
        isFromTrial: Boolean
    ) {
        binding.run {
            // Only the yearly check decides the card styling. If the selection matches neither
            // product, the regular card is still styled as selected.
            val isYearlySelected = yearlyProduct == selectedProduct
            cardYearly.setBackgroundResource(if (isYearlySelected) DrawableIds.cardSelected else DrawableIds.cardUnselected)
            cardRegular.setBackgroundResource(if (isYearlySelected) DrawableIds.cardUnselected else DrawableIds.cardSelected)

            btnYearlyCheckbox.setImageDrawable(if (isYearlySelected) checkedDrawable else uncheckedDrawable)
            btnRegularCheckbox.setImageDrawable(if (isYearlySelected) uncheckedDrawable else checkedDrawable)
            btnYearlyLabel.setTextColor(if (isYearlySelected) selectedTextColor else unselectedTextColor)
            btnYearlyLabel.background = if (isYearlySelected) selectedBackground else unselectedBackground

            val isRegularSelected = regularProduct == selectedProduct
            // The yearly payment text appears only when the regular plan is selected and it starts
            // from a trial. All other cases use the regular text.
            paymentInfoText.setText(if (isRegularSelected && isFromTrial) yearlyPaymentText else regularPaymentText)
            paymentInfoText.visibility = View.VISIBLE
        }
    }

    /**
     * During loading, all texts and checkboxes are hidden with INVISIBLE so the cards keep their
     * size. Otherwise, trial decides whether the two-line or the single-line regular text shows.
     */
    private fun updatePlanViews(isLoading: Boolean, hasTrial: Boolean) {
        binding.run {
            if (isLoading) {
                cardYearly.setBackgroundResource(DrawableIds.cardLoading)
                cardRegular.setBackgroundResource(DrawableIds.cardLoading)
            }
            yearlyViews.forEach { it.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE }

            when {
                isLoading -> regularViews.forEach { it.visibility = View.INVISIBLE }
                hasTrial -> {
                    regularTextViews.forEach { it.visibility = View.VISIBLE }
                    singleViews.forEach { it.visibility = View.INVISIBLE }
                    btnRegularCheckbox.visibility = View.VISIBLE
                }
                else -> {
                    singleViews.forEach { it.visibility = View.VISIBLE }
                    regularTextViews.forEach { it.visibility = View.INVISIBLE }
                    btnRegularCheckbox.visibility = View.VISIBLE
                }
            }

            // The discount label uses GONE while loading, unlike the other views, so it takes no
            // space until prices are known.
            btnYearlyLabel.visibility = if (isLoading) View.GONE else View.VISIBLE
            btnYearlyLoading.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
            btnRegularLoading.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * If a dialog is already showing, only its message changes. Otherwise a new dialog that cannot
     * be cancelled is created and tracked, so the user cannot dismiss it by pressing back and only
     * the Hidden state closes it.
     */
    private fun showLoading(messageRes: Int) {
        val dialog = loadingDialog
        if (dialog?.isShowing == true) {
            dialog.setMessage(getString(messageRes))
        } else {
            val newDialog = ProgressDialog(this).apply {
                setCancelable(false)
                setMessage(getString(messageRes))
                show()
            }
            loadingDialog = newDialog
        }
    }

    private fun dismissLoading() {
        val dialog = loadingDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        // Cleared even when the dialog was not showing, so the next showLoading always builds a
        // fresh dialog.
        loadingDialog = null
    }

    /**
     * Shows the congrats dialog and starts a 4-second timer on the main thread. Both the user's
     * dismissal and the timer call cancelPurchaseWait, so that call can happen twice.
     */
    private fun showPurchaseWait() {
        val listener = object : CongratsFragment.Listener {
            override fun onDismissed() {
                viewModel.cancelPurchaseWait()
            }
        }

        CongratsFragment.create()
            .setListener(listener)
            .show(supportFragmentManager)

        // The delay is applied after subscribeOn, and observeOn moves the callback to the main
        // thread, so onDismissed touches the view model from the UI thread.
        val disposable = Completable.complete()
            .subscribeOn(Schedulers.io())
            .delay(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onDismissed() }, { ErrorReporter.logError(it) })
        // The handle is kept in disposables, which onDestroy clears.
        disposables.add(disposable)
    }

    /**
     * In welcome mode the navigator moves on to the next screen. Otherwise the activity returns
     * RESULT_OK with an empty intent to its caller and finishes.
     */
    private fun closeScreen() {
        if (welcomeMode) {
            navigator.navigateToNextScreen()
        } else {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Uses the system display metrics and truncates toward zero. For example, 4 dp at density
     * 2.625 gives 10.5, which becomes 10 px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
    }

    /**
     * Tapping the yearly card runs onRestoreClick, which selects the yearly plan. Tapping the
     * regular card runs onPurchaseClick, which selects the regular plan. btnPlan continues with
     * the current choice.
     */
    private fun setupClickListeners() {
        binding.run {
            btnBack.root.setOnClickListener { onCloseClick(it) }
            btnPlan.root.setOnClickListener { onPlanClick(it) }
            cardYearly.setOnClickListener { onRestoreClick(it) }
            cardRegular.setOnClickListener { onPurchaseClick(it) }
            setupPlans()
        }
    }

    private fun onCloseClick(view: View) {
        viewModel.onBackPressed()
    }

    private fun onPlanClick(view: View) {
        viewModel.onContinueClicked(this)
    }

    private fun onRestoreClick(view: View) {
        viewModel.selectYearlyPlan(this)
    }

    private fun onPurchaseClick(view: View) {
        viewModel.selectRegularPlan(this)
    }

    /**
     * Six fixed feature items feed the looping pager. Pager errors go to ErrorReporter, and the
     * indicator is set up after the adapter is attached.
     */
    private fun setupPlans() {
        val list = listOf(
            FeatureItem(DrawableIds.featureIconFirst, TextSource.ResId(TextIds.featureTextFirst)),
            FeatureItem(DrawableIds.featureIconSecond, TextSource.ResId(TextIds.featureTextSecond)),
            FeatureItem(DrawableIds.featureIconThird, TextSource.ResId(TextIds.featureTextThird)),
            FeatureItem(DrawableIds.featureIconFourth, TextSource.ResId(TextIds.featureTextFourth)),
            FeatureItem(DrawableIds.featureIconFifth, TextSource.ResId(TextIds.featureTextFifth)),
            FeatureItem(DrawableIds.featureIconSixth, TextSource.ResId(TextIds.featureTextSixth))
        )
        binding.plansPager.setCrashlytics(object : LoopingViewPager.ErrorCallback {
            override fun onError(e: Throwable) {
                ErrorReporter.logError(e)
            }
        })
        binding.plansPager.setAdapter(FeatureAdapter(list))

        setupIndicator()
    }

    /**
     * Both dot factories build square views of INDICATOR_DOT_DP converted to pixels, one for the
     * highlighted dot and one for the others.
     */
    private fun setupIndicator() {
        binding.run {
            indicator.setHighlighterViewDelegate { parent ->
                View(parent.context).apply {
                    setBackgroundResource(DrawableIds.dotSelected)
                    layoutParams = LinearLayout.LayoutParams(dpToPx(INDICATOR_DOT_DP), dpToPx(INDICATOR_DOT_DP))
                }
            }
            indicator.setUnselectedViewDelegate { parent ->
                View(parent.context).apply {
                    setBackgroundResource(DrawableIds.dotUnselected)
                    layoutParams = LinearLayout.LayoutParams(dpToPx(INDICATOR_DOT_DP), dpToPx(INDICATOR_DOT_DP))
                }
            }

            // The pager's scroll progress is passed to the indicator so the highlight moves with
            // the swipe.
            plansPager.setOnIndicatorProgress { selectingPosition, progress ->
                indicator.onPageScrolled(selectingPosition, progress)
            }
            // Read after setAdapter in setupPlans, so the count is taken once the feature list has
            // been attached.
            indicator.updateIndicatorCounts(plansPager.indicatorCount)
        }
    }
}
