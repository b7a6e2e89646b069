package il.co.dorvinor.callrecorder.yoni.features.subscription.screens

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.purchase.ConsentPreferences
import app.purchase.SubProductRepository
import app.billing.BillingError
import app.billing.BillingState
import app.billing.IapProduct
import app.billing.ProductListResult
import ui.ScreenRouter
import logging.ErrorReporter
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

class SubscriptionViewModel(
    private val subManager: ActivityLauncher,
    private val productDetailsProvider: RequestFactory,
    private val subPackagesProvider: SubProductRepository,
    private val initReader: DataSource,
    private val toaster: ScreenRouter,
    private val userStorage: ConsentPreferences,
) : ViewModel() {

    private val compositeDisposable = ee.a_2()
    private var initDisposable: ee.b_2? = null
    private var unlockDisposable: ee.b_2? = null
    private var continueDisposable: ee.b_2? = null

    /**
     * Reading this before init() throws IllegalStateException.
     */
    private var isWelcomeScreen by Delegates.notNull<Boolean>()

    /**
     * Set only in init(). Any state access or action before init() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _state: MutableStateFlow<ChoosePlanPremiumState>
    val state: StateFlow<ChoosePlanPremiumState>
        get() = _state.asStateFlow()

    private val _finishRequest = MutableStateFlow(false)
    val finishRequest = _finishRequest.asStateFlow()

    private val _backRequest = MutableStateFlow(false)
    val backRequest = _backRequest.asStateFlow()

    private fun requestFinish() {
        _finishRequest.value = true
    }

    /**
     * This goes into the PurchaseInfo sent with each purchase launch.
     */
    private fun screenName() = if (isWelcomeScreen) "multi_welcome" else "multi_inner"

    private fun requestBack() {
        _backRequest.value = true
    }

    private fun unlockBackNavigation() {
        _state.update { currentState ->
            currentState.copy(isBackAvailable = true)
        }
    }

    private fun updateProducts(products: List<Pair<IapProduct, *>>) {
        _state.update { currentState ->
            val regularProduct = products.productAt(0)
            val yearlyProduct = products.productAt(1)
            val selectedProduct = when (val ps = currentState.productsState) {
                is ProductsState.Data -> ps.selectedProduct
                // On the first load the regular product is selected. On a reload the user's
                // existing choice is kept.
                ProductsState.Loading -> products[0].first
            }
            currentState.copy(
                productsState = ProductsState.Data(
                    regularProduct = regularProduct,
                    yearlyProduct = yearlyProduct,
                    selectedProduct = selectedProduct,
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

    private fun selectPlan(activity: FragmentActivity, isRegularPlan: Boolean) {
        // requireDataState inside the update relies on this check, so taps made while products
        // load are ignored.
        if (_state.value.productsState !is ProductsState.Data) return

        _state.update { currentState ->
            val productState = currentState.productsState.requireDataState()
            val selectedProduct = if (isRegularPlan) {
                productState.regularProduct.product
            } else {
                productState.yearlyProduct.product
            }
            currentState.copy(
                productsState = productState.copy(
                    selectedProduct = selectedProduct,
                )
            )
        }
    }

    private fun handleError(error: Throwable) {
        // A cancel leaves the screen open. UnknownError closes it. Any other error shows
        // purchaseFailed and stays.
        when (error) {
            is BillingError.Cancelled -> { /* do nothing */
            }

            is BillingError.UnknownError -> requestFinish()

            else -> toaster.showError(TextIds.purchaseFailed)
        }
    }

    private fun handleState(state: BillingState) {
        when (state) {
            BillingState.BP_LOADING,
            BillingState.PRICE_LOADING,
                -> _state.update { currentState ->
                currentState.copy(
                    billingLoading = BillingLoadingState.Visible(TextIds.billingLoading)
                )
            }

            BillingState.GOOGLE_IS_NOT_AVAILABLE -> {
                _state.update { currentState ->
                    currentState.copy(billingLoading = BillingLoadingState.Hidden)
                }
                toaster.showMessage(TextIds.billingUnavailable)
                // Back is unlocked so the user can leave at once, before the scheduled finish
                // below fires.
                unlockBackNavigation()
                val finishDisposable = de.b_2.e()
                    .i(
                        4000,
                        TimeUnit.MILLISECONDS,
                        ze.a_2.b(),
                    )
                    .q(be.b_2.e())
                    .u { requestFinish() }
                    .also { compositeDisposable.b(it) }
                // This is kept so a later READY can dispose it and the screen does not close after
                // billing recovers.
                unlockDisposable = finishDisposable
            }

            BillingState.READY -> {
                // Both handles are dropped so neither the pending load nor a pending finish acts
                // after READY.
                initDisposable?.dispose()
                unlockDisposable?.dispose()
                _state.update { currentState ->
                    currentState.copy(
                        billingLoading = BillingLoadingState.Hidden,
                    )
                }
                finishInit()
            }
        }
    }

    private fun finishInit() {
        // On the welcome screen back is unlocked only through the 2500 ms handle. Inner screens
        // unlock at once.
        if (isWelcomeScreen) {
            de.b_2.e()
                .h(2500, TimeUnit.MILLISECONDS)
                .q(be.b_2.e())
                .u { unlockBackNavigation() }
                .also { ue.a_2.a(it, compositeDisposable) }
        } else {
            unlockBackNavigation()
        }
        loadProducts()
    }

    private fun loadProducts() {
        de.q_2.G(
            listOf(
                subPackagesProvider.getCachedPackages().s { it.getRegularProduct() },
                subPackagesProvider.getCachedPackages().s { it.getYearlyProduct() },
            ),
        ) { it.map { it as IapProduct } }
            .o {
                productDetailsProvider.createBatchRequest(it)
                    .U { response -> response is ProductListResult.Success }
                    .H { response ->
                        val details = response.getDetails()
                        // Each product is paired with the detail at the same index. A list of
                        // fewer than two details throws IndexOutOfBoundsException.
                        listOf(
                            it[0] to details[0],
                            it[1] to details[1],
                        )
                    }
            }
            .T(ze.a_2.b())
            .I(be.b_2.e())
            .Q(
                { products ->
                    updateProducts(products)
                },
                { error ->
                    ErrorReporter.report(error)
                }
            )
            .also { ue.a_2.a(it, compositeDisposable) }
    }

    private fun consumeFirstLaunch() {
        // Only the welcome screen clears the first-launch flag.
        if (isWelcomeScreen) {
            userStorage.setFirstLaunchIap(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This disposes every handle added to compositeDisposable, including the timed finish and
        // unlock.
        compositeDisposable.dispose()
    }

    fun init(isWelcomeScreen: Boolean) {
        this@SubscriptionViewModel.isWelcomeScreen = isWelcomeScreen

        val initCache = initReader.getCache()

        _state = MutableStateFlow(
            ChoosePlanPremiumState(
                billingLoading = when (initCache) {
                    // A cached unavailable state still shows loading, because the state is
                    // requested again below.
                    BillingState.PRICE_LOADING,
                    BillingState.BP_LOADING,
                    BillingState.GOOGLE_IS_NOT_AVAILABLE,
                        -> BillingLoadingState.Visible(TextIds.billingLoading)

                    BillingState.READY -> BillingLoadingState.Hidden
                },
                isBackAvailable = false,
                productsState = ProductsState.Loading,
            )
        )
        // A cached READY skips loading and goes straight to finishInit. Otherwise the handle is
        // stored so READY can dispose it.
        if (initCache == BillingState.READY) finishInit() else initReader
            .loadData()
            .V(10, TimeUnit.SECONDS)
            .M(BillingState.GOOGLE_IS_NOT_AVAILABLE)
            .T(ze.a_2.b())
            .I(be.b_2.e())
            .P { handleState(it) }
            .let { ue.a_2.a(it, compositeDisposable) }
            .also { initDisposable = it }
    }

    fun onBackPressed() {
        // Back stays ignored until finishInit or an unavailable billing state sets
        // isBackAvailable.
        if (!_state.value.isBackAvailable) return
        consumeFirstLaunch()
        requestFinish()
    }

    /**
     * Unlike back, closing does not clear the first-launch flag.
     */
    fun onCloseClicked() {
        requestFinish()
    }

    fun onContinueClicked(activity: FragmentActivity) {
        val state = _state.value
        // This does nothing without loaded products, or while the previous launch's handle reports
        // f() as false.
        if (continueDisposable?.f() == false || !state.hasProducts()) return

        subManager.launch(
            activity,
            de.q_2.r(state.product),
            true,
            PurchaseInfo(null, screenName()).toString(),
        )
            .q(be.b_2.e())
            .v(
                {
                    requestBack()
                },
                {
                    handleError(it)
                }
            )
            .let { ue.a_2.a(it, compositeDisposable) }
            .also { continueDisposable = it }
        // The flag is cleared once the launch is started, whatever the purchase result.
        consumeFirstLaunch()
    }

    companion object
}
