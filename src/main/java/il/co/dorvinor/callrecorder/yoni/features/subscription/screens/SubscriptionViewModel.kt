/*
 * Drives a two-plan subscription chooser, and init must run first. It reads the cached billing
 * state and then either loads products at once or waits up to 10 seconds for billing. RxJava work
 * runs on io and returns to the main thread to update _state, while finishRequest and backRequest
 * are flags the screen observes. Every subscription joins compositeDisposable, which onCleared
 * disposes.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.purchase.ConsentPreferences
import app.purchase.SubProductRepository
import app.billing.BillingError
import app.billing.BillingState
import app.billing.IapProduct
import app.billing.ProductListResult
import app.ScreenRouter
import util.ErrorReporter
import model.PurchaseInfo
import app.di.TextIds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import app.contract.ActivityLauncher
import app.contract.DataSource
import app.contract.RequestFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SubscriptionViewModel(
    private val subManager: ActivityLauncher,
    private val productDetailsProvider: RequestFactory,
    private val subPackagesProvider: SubProductRepository,
    private val initReader: DataSource,
    private val toaster: ScreenRouter,
    private val userStorage: ConsentPreferences,
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so that one subscription can be cancelled or checked:
     * the billing load, the delayed finish after billing is unavailable, and the running purchase.
     */
    private var initDisposable: Disposable? = null
    private var unlockDisposable: Disposable? = null
    private var continueDisposable: Disposable? = null

    /**
     * Set by init; reading it earlier throws IllegalStateException.
     */
    private var isWelcomeScreen by Delegates.notNull<Boolean>()

    /**
     * Created in init, so reading state before init throws because this lateinit is still unset.
     */
    private lateinit var _state: MutableStateFlow<ChoosePlanPremiumState>
    val state: StateFlow<ChoosePlanPremiumState>
        get() = _state.asStateFlow()

    /**
     * Never set back to false in this class, so once raised it stays raised.
     */
    private val _finishRequest = MutableStateFlow(false)
    val finishRequest = _finishRequest.asStateFlow()

    /**
     * Raised after a successful purchase launch and lowered again by cancelPurchaseWait.
     */
    private val _backRequest = MutableStateFlow(false)
    val backRequest = _backRequest.asStateFlow()

    private fun requestFinish() {
        _finishRequest.value = true
    }

    private fun screenName() = if (isWelcomeScreen) "multi_welcome" else "multi_inner"

    private fun requestBack() {
        _backRequest.value = true
    }

    /**
     * Sets isBackAvailable to true and keeps loading and products unchanged; onBackPressed ignores
     * presses until this runs.
     */
    private fun unlockBackNavigation() {
        _state.update { currentState ->
            currentState.copy(currentState.billingLoading, true, currentState.productsState)
        }
    }

    /**
     * Takes product and details pairs in regular, yearly order. It keeps the earlier selection if
     * products were already shown and otherwise picks the first product; an empty list makes
     * products[0] throw.
     */
    private fun updateProducts(products: List<Pair<IapProduct, *>>) {
        _state.update { currentState ->
            val regularProduct = SubscriptionProductsKt.productAt(products, 0)
            val yearlyProduct = SubscriptionProductsKt.productAt(products, 1)
            val selectedProduct = when (val ps = currentState.productsState) {
                is ProductsState.Data -> ps.selectedProduct
                else -> products[0].first
            }
            currentState.copy(
                currentState.billingLoading,
                currentState.isBackAvailable,
                ProductsState.Data(
                    regularProduct,
                    yearlyProduct,
                    selectedProduct,
                )
            )
        }
    }

    fun selectRegularPlan(activity: FragmentActivity) {
        selectPlan(activity, isRegularPlan = true)
    }

    fun selectYearlyPlan(activity: FragmentActivity) {
        selectPlan(activity, isRegularPlan = false)
    }

    /**
     * Does nothing until products have loaded; after that, only the selected product changes and
     * both plans stay the same.
     */
    private fun selectPlan(activity: FragmentActivity, isRegularPlan: Boolean) {
        if (_state.value.productsState !is ProductsState.Data) return

        _state.update { currentState ->
            val productState = SubscriptionProductsKt.requireDataState(currentState.productsState)
            val selectedProduct = if (isRegularPlan) {
                productState.regularProduct.product
            } else {
                productState.yearlyProduct.product
            }
            currentState.copy(
                currentState.billingLoading,
                currentState.isBackAvailable,
                productState.copy(
                    productState.regularProduct,
                    productState.yearlyProduct,
                    selectedProduct,
                )
            )
        }
    }

    /**
     * A user cancel stays silent, an unknown billing error closes the screen, and any other
     * failure shows the purchase-failed message.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is BillingError.Cancelled -> { /* do nothing */
            }

            is BillingError.UnknownError -> requestFinish()

            else -> toaster.showError(TextIds.purchaseFailed)
        }
    }

    private fun handleState(state: BillingState) {
        when (state) {
            // Both loading states show the billing loading text and leave back availability and
            // products unchanged.
            BillingState.BP_LOADING,
            BillingState.PRICE_LOADING,
                -> _state.update { currentState ->
                currentState.copy(
                    BillingLoadingState.Visible(TextIds.billingLoading),
                    currentState.isBackAvailable,
                    currentState.productsState,
                )
            }

            // Hides loading, shows a message and allows back at once, then requests finish after
            // 4000 ms unless a later READY disposes the timer.
            BillingState.GOOGLE_IS_NOT_AVAILABLE -> {
                _state.update { currentState ->
                    currentState.copy(BillingLoadingState.Hidden.INSTANCE, currentState.isBackAvailable, currentState.productsState)
                }
                toaster.showMessage(TextIds.billingUnavailable)
                unlockBackNavigation()
                val finishDisposable = Completable.complete()
                    .delay(
                        4000,
                        TimeUnit.MILLISECONDS,
                        Schedulers.io(),
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { requestFinish() }
                    .also { compositeDisposable.add(it) }
                unlockDisposable = finishDisposable
            }

            BillingState.READY -> {
                // Stops further billing updates and cancels any pending unavailable-close timer
                // before products load.
                initDisposable?.dispose()
                unlockDisposable?.dispose()
                _state.update { currentState ->
                    currentState.copy(
                        BillingLoadingState.Hidden.INSTANCE,
                        currentState.isBackAvailable,
                        currentState.productsState,
                    )
                }
                finishInit()
            }
        }
    }

    /**
     * A welcome screen keeps back locked for 2500 ms more, while other screens unlock it at once;
     * products start loading in both cases without waiting.
     */
    private fun finishInit() {
        if (isWelcomeScreen) {
            Completable.complete()
                .delay(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { unlockBackNavigation() }
                .also { compositeDisposable.add(it) }
        } else {
            unlockBackNavigation()
        }
        loadProducts()
    }

    /**
     * Reads the cached packages once per plan, casts both to IapProduct, and fetches their details
     * in one batch request.
     */
    private fun loadProducts() {
        Single.zip(
            listOf(
                subPackagesProvider.getCachedPackages().map { it.regularProduct },
                subPackagesProvider.getCachedPackages().map { it.yearlyProduct },
            ),
        ) { it.map { it as IapProduct } }
            .flatMapObservable {
                productDetailsProvider.createBatchRequest(it)
                    .filter { response -> response is ProductListResult.Success }
                    .map { response ->
                        val details = response.getDetails()
                        // Pairs products with details by position, so details must be in regular
                        // then yearly order; fewer than two entries throw and go to ErrorReporter.
                        listOf(
                            it[0] to details[0],
                            it[1] to details[1],
                        )
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { products ->
                    updateProducts(products)
                },
                { error ->
                    ErrorReporter.report(error)
                }
            )
            .also { compositeDisposable.add(it) }
    }

    /**
     * Only the welcome screen clears the first-launch purchase flag, on back or when a purchase
     * starts.
     */
    private fun consumeFirstLaunch() {
        if (isWelcomeScreen) {
            userStorage.setFirstLaunchIap(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * A READY cache hides loading and skips the wait. Any other cached state shows the loading
     * text and waits for loadData, where a timeout or error counts as GOOGLE_IS_NOT_AVAILABLE;
     * back starts locked.
     */
    fun init(isWelcomeScreen: Boolean) {
        this@SubscriptionViewModel.isWelcomeScreen = isWelcomeScreen

        val initCache = initReader.getCache()

        _state = MutableStateFlow(
            ChoosePlanPremiumState(
                when (initCache) {
                    BillingState.PRICE_LOADING,
                    BillingState.BP_LOADING,
                    BillingState.GOOGLE_IS_NOT_AVAILABLE,
                        -> BillingLoadingState.Visible(TextIds.billingLoading)

                    BillingState.READY -> BillingLoadingState.Hidden.INSTANCE
                },
                false,
                ProductsState.Loading.INSTANCE,
            )
        )
        if (initCache == BillingState.READY) finishInit() else initReader
            .loadData()
            .timeout(10, TimeUnit.SECONDS)
            .onErrorReturnItem(BillingState.GOOGLE_IS_NOT_AVAILABLE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleState(it) }
            .also { compositeDisposable.add(it) }
            .also { initDisposable = it }
    }

    fun onBackPressed() {
        if (!_state.value.isBackAvailable) return
        consumeFirstLaunch()
        requestFinish()
    }

    fun onCloseClicked() {
        requestFinish()
    }

    fun onContinueClicked(activity: FragmentActivity) {
        val state = _state.value
        // Returns while a purchase subscription is still running or hasProducts is false. A
        // finished or failed launch leaves continueDisposable disposed, so the next tap can launch
        // again.
        if (continueDisposable?.isDisposed == false || !state.hasProducts()) return

        subManager.launch(
            activity,
            Single.just(state.requireProductData()),
            true,
            PurchaseInfo(null, screenName()).toString(),
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    requestBack()
                },
                {
                    handleError(it)
                }
            )
            .also { compositeDisposable.add(it) }
            .also { continueDisposable = it }
        // Runs as soon as the launch starts, not on success, so the flag is cleared even if the
        // user cancels.
        consumeFirstLaunch()
    }

    /**
     * The congrats shown after a purchase was dismissed (by the user or its timer): the screen closes.
     */
    fun cancelPurchaseWait() {
        _backRequest.value = false
        requestFinish()
    }

    companion object
}
