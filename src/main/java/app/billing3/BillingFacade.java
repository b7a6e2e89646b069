package app.billing3;

import android.app.Activity;
import android.content.Context;

import app.billing.Availability;
import app.billing.BillingError;
import app.billing.BillingMarker;
import app.billing.BillingState;
import app.billing.IapPrice;
import app.billing.IapProduct;
import app.billing.IapPurchase;
import app.billing.Period;
import app.billing.PriceUtilsKt;
import app.billing.ProductDetailsResult;
import app.billing.ProductIdentifier;
import app.billing.ProductListResult;
import app.billing.SubProductDetails;
import app.billing.SubsInfoSet;

import app.billing2.BillingClientFactory;
import app.billing2.BillingListener;
import app.billing2.BillingManager;

import app.contract.ActivityCallbacks;
import app.contract.DataSource;
import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import app.contract.ResultListener;
import app.contract.StateProvider;

import app.metadata.MetadataRepository;

import app.services.Analytics;
import app.services.Config;
import app.services.Crashlytics;
import app.services.Disabler;
import app.services.PriceModel;
import app.services.PurchaseListener;

import app.storage.BehaviorStorage;
import app.storage.LocalCache;
import app.storage.PurchaseController;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import kotlin.NoWhenBranchMatchedException;

import lombok.val;

/**
 * Bridges the billing manager to the rest of the app. It tracks the init state, the premium flag,
 * prices and purchase errors through relays built in the constructor.
 */
public final class BillingFacade implements
		BillingListener,
		PurchaseController,
		DataSource,
		RequestFactory,
		StateProvider,
		ActivityCallbacks,
		ResultListener,
		ResponseProvider
{
	private final BillingManager                 billing;
	private final s9.b_2<BillingState>       initStateRelay;
	private final PremiumState                   localCache;
	private final s9.b_2<Boolean>            premiumRelay;
	private final s9.b_2<BillingMarker> subPackagesRelay;
	private final s9.c_2<Throwable>          errorRelay;
	private final BehaviorStorage                behaviorStorage;
	private final Config                         config;
	private final Crashlytics                    crashlytics;
	private final Analytics                      analytics;
	private final Disabler                       disabler;
	private final PurchaseListener               purchaseListener;
	private final MetadataRepository             metadataRepo;
	private final ee.a_2                         disposables;


	public BillingFacade(
			final Context context,
			final LocalCache localStorage,
			final BehaviorStorage behaviorStorage,
			final Config config,
			final Crashlytics crashlytics,
			final Analytics analytics,
			final Disabler disabler,
			final PurchaseListener purchaseListener,
			final MetadataRepository metadataRepo
	)
	{
		this.behaviorStorage = behaviorStorage;
		this.config = config;
		this.crashlytics = crashlytics;
		this.analytics = analytics;
		this.disabler = disabler;
		this.purchaseListener = purchaseListener;
		this.metadataRepo = metadataRepo;

		// Starts at BP_LOADING, and setInitState never lets this go backwards.
		this.initStateRelay = s9.b_2.e0(BillingState.BP_LOADING);

		this.localCache = new PremiumState(localStorage);
		// The premium flag is seeded from the config flag or the cached value, so it has a value
		// before any purchases load.
		this.premiumRelay = s9.b_2.e0(config.getFlags().isPremiumEnabled() || this.localCache.isPremium());
		// Passes this object as the listener, so every field the callbacks read must already be
		// set by this point.
		this.billing = BillingClientFactory.INSTANCE.createManager(context, this.config, this, crashlytics);
		this.errorRelay = s9.c_2.d0();
		this.subPackagesRelay = s9.b_2.d0();

		disposables = new ee.a_2();

		// Each purchase map becomes a list of its values, and every purchase in it is reported.
		// The user counts as premium when the config flag is on or at least one purchase exists.
		ue.a_2.b(disposables, billing.getPurchasesFlow()
				.H(purchases -> ef.o_2.Z(purchases.values()))
				.I(ze.a_2.b())
				.n()
				.q(purchases -> {
					for( val purchase : purchases ){
						purchaseListener.onPurchaseFound(
								purchase.getProductId(),
								purchase.getPurchaseToken(),
								purchase.getPurchaseTime()
						);
					}
				})
				.H(purchases -> config.getFlags().isPremiumEnabled() || !purchases.isEmpty())
				.n()
				.P(premiumRelay));

		// Keeps the locally cached premium flag in sync with the billing state
		ue.a_2.b(disposables, de.m_2.c(
				premiumRelay,
				localCache.getPremiumSubject(),
				cf.m_2::new)
				.T(ze.a_2.b())
				.I(ze.a_2.b())
				.n()
				.P(premium -> {
					final boolean isPremium = premium.a();
					final boolean isLocal   = premium.b();
					lh.a_2.a.a("IapBilling.Facade isPremium: " + isPremium + " isLocal: " + isLocal);
					// Writes the cache and fires a side effect only when the cached value differs
					// from the live one. Without this check, analytics or the disabler would fire
					// again on every emission.
					if( !qf.n_2.a(isLocal, isPremium) ){
						localCache.setPremium(isPremium);

						if( isPremium ) {
							analytics.onPremiumActivated();
						}
						else{
							disabler.onPremiumLost();
						}
					}
				}));

		// Waits until init reaches PRICE_LOADING, then loads prices. Any failure falls back to the
		// default prices from config. The inner wait is 5 seconds and the outer one is 7.
		ue.a_2.b(disposables, waitBpInit()
				.m(it -> config.getPriceConfig()
						.getPriceModel()
						.m(priceModel -> {
							lh.a_2.a.a("IapBilling.Facade prices model: " + qf.e0_2.b(priceModel.getClass()).a());
							if( priceModel instanceof PriceModel.Loaded ){
								return ((PriceModel.Loaded) priceModel).getPrices().B(5, TimeUnit.SECONDS);
							}
							// Any price model other than Loaded raises an error here, so the
							// default prices are used.
							throw new NoWhenBranchMatchedException();
						})
						.B(7, TimeUnit.SECONDS))
				.v(it -> fallbackPrices(this, it))
				.x(subPackagesRelay));

		// Only the first price marker moves init to READY, whether it comes from real prices or
		// the fallback.
		ue.a_2.b(disposables, subPackagesRelay
				.u()
				.A(ze.a_2.b())
				.t(ze.a_2.b())
				.x(prices -> {
					lh.a_2.a.f("IapBilling.Facade Prices loaded: " + prices);
					setInitState(BillingState.READY);
				}));
	}

	/**
	 * Returns details in the order the products were given. If a product has no matching details,
	 * the mapping throws and that error goes to the retry path.
	 */
	private de.m_2<ProductListResult> getProductDetailsList(final List<IapProduct> products)
	{
		final List<ProductIdentifier> identifiers = products.stream()
				.map(v -> new ProductIdentifier(v.getId(), v.getType()))
				.collect(Collectors.toList());
		lh.a_2.a.f("IapBilling.Facade getSubProductDetailsList " + ef.o_2.L(identifiers, null, null, null, 0, null, null, 63, null));

		return billing.querySkus(identifiers)
				.t(ze.a_2.b())
				.s(productDetailsList -> {
					lh.a_2.a.f("IapBilling.Facade getProductDetailsUntilSuccess: " + ef.o_2.L(productDetailsList, null, null, null, 0, null, null, 63, null));
					return products.stream()
							.map(product -> productDetailsList.stream()
									.filter(it -> Objects.equals(it.getProductId(), product.getId()))
									.map(PriceUtilsKt::toProduct)
									.findFirst()
									.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate.")))
							.collect(Collectors.toList());
				})
				.s(ProductListResult.Success::new)
				.B(5, TimeUnit.SECONDS)
				.D()
				.K(throwable -> {
					lh.a_2.a.a("IapBilling.Facade getProductDetailsUntilSuccess error: [" + throwable + "]");
					Crashlytics.DefaultImpls.recordError(crashlytics, throwable, false, 2, null);

					// Emit fallback details first, then retry after a delay
					return de.m_2.e(
							de.m_2.G(new ProductListResult.Failure(products.stream()
									.map(this::toProductDetails)
									.collect(Collectors.toList()), throwable)),
							getProductDetailsList(products).i(1, TimeUnit.SECONDS)
					);
				});
	}

	/**
	 * Works like the list query for a single product, but with a 3-second timeout.
	 */
	private de.m_2<ProductDetailsResult> getProductDetails(final IapProduct product)
	{
		return billing.querySku(new ProductIdentifier(product.getId(), product.getType()))
				.t(ze.a_2.b())
				.s(details -> {
					lh.a_2.a.f("IapBilling.Facade getProductDetailsUntilSuccess: " + details);
					return PriceUtilsKt.toProduct(details);
				})
				.s(ProductDetailsResult.Success::new)
				.B(3, TimeUnit.SECONDS)
				.D()
				.K(throwable -> {
					lh.a_2.a.a("IapBilling.Facade getProductDetailsUntilSuccess error: [" + throwable + "]");
					Crashlytics.DefaultImpls.recordError(crashlytics, throwable, false, 2, null);

					// Emit fallback details first, then retry after a delay
					return de.m_2.e(
							de.m_2.G(new ProductDetailsResult.Failure(toProductDetails(product), throwable)),
							getProductDetails(product).i(1, TimeUnit.SECONDS)
					);
				});
	}

	/**
	 * Builds details from local product data, always priced in USD. A day count of zero or less
	 * means no availability period, and a null introductory price becomes Unavailable.
	 */
	private SubProductDetails toProductDetails(final IapProduct it)
	{
		return new SubProductDetails(
				it.getId(),
				it.getPrice(),
				"USD",
				it.getType(),
				it.getDays() > 0
						? new Availability.Available(it.getDays(), Period.DAY)
						: Availability.Unavailable.INSTANCE,
				Optional.ofNullable(it.getIntroductoryPrice())
						.orElse(IapPrice.Unavailable.INSTANCE)
		);
	}

	private SubsInfoSet toPurchaseRecords(final Map<String, IapPurchase> purchases)
	{
		val info = new SubsInfoSet();
		for( final IapPurchase purchase : purchases.values() ){
			info.addInfo(new SubsInfoSet.SubsInfo(purchase.getProductId(), purchase.isAutoRenewing()));
		}
		return info;
	}

	// The init state only moves forward
	private void setInitState(final BillingState state)
	{
		val cache = getCache();
		lh.a_2.a.f("IapBilling.Facade updateInitState %s -> %s", cache, state);
		initStateRelay.accept(cache.isAtLeast(state)
				? cache
				: state);
	}

	/**
	 * Emits once, when init first reaches PRICE_LOADING or a later state.
	 */
	private de.q_2<BillingState> waitBpInit()
	{
		return initStateRelay
				.I(ze.a_2.b())
				.t((BillingState v) -> v.isAtLeast(BillingState.PRICE_LOADING))
				.u();
	}

	private static BillingMarker fallbackPrices(final BillingFacade it, final Throwable error)
	{
		// Timeouts are expected when falling back, so they are not recorded.
		if( !(error instanceof TimeoutException) ){
			Crashlytics.DefaultImpls.recordError(it.crashlytics, error, false, 2, null);
		}
		return it.config.getPriceConfig()
				.getDefaultPrices();
	}

	@Override
	public boolean isReady()
	{
		return premiumRelay.f0();
	}

	@Override
	public de.m_2<SubsInfoSet> createDefaultRequest()
	{
		return waitBpInit()
				.o(it -> billing.getPurchasesFlow())
				.I(ze.a_2.b())
				.H(BillingFacade.this::toPurchaseRecords)
				.T(ze.a_2.b())
				.n();
	}

	@Override
	public de.m_2<List<SubProductDetails>> createBatchRequest(List<IapProduct> products)
	{
		return waitBpInit()
				.o(it -> {
					lh.a_2.a.f("IapBilling.Facade getSubProductDetailsListUntilSuccess " + ef.o_2.L(products, null, null, null, 0, null, null, 63, null));
					return BillingFacade.this.getProductDetailsList(products);
				})
				.T(ze.a_2.b());
	}

	@Override
	public de.m_2<BillingState> getState()
	{
		// Stops the stream after the first state at or past READY, and that READY state is still
		// emitted.
		return initStateRelay.n()
				.U(it -> it.isAtLeast(BillingState.READY))
				.T(ze.a_2.b());
	}

	@Override
	public BillingState getCache()
	{
		return initStateRelay.f0();
	}

	@Override
	public de.m_2<Boolean> observePremium()
	{
		return premiumRelay.n();
	}

	@Override
	public void onPurchasesUpdated(final BillingError error)
	{
		// A user cancelling a purchase is not reported as a crash, but it still goes to
		// errorRelay.
		if( !(error instanceof BillingError.Cancelled) ){
			Crashlytics.DefaultImpls.recordError(crashlytics, error, false, 2, null);
		}
		errorRelay.accept(error);
	}

	@Override
	public de.b_2 launchPurchaseFlow(final Activity activity, final IapProduct product)
	{
		return billing.launchPurchase(activity, product.getId());
	}

	@Override
	public void onSkuDetails(IapPurchase purchase)
	{
		analytics.logPurchase(purchase.getProductId(), metadataRepo.getMetadata(purchase.getProductId()));

		purchaseListener.onPurchaseCompleted(purchase.getProductId(), purchase.getPurchaseToken());
	}

	@Override
	public void onResult(final boolean success, final pf.a_2 callback)
	{
		billing.refreshPurchases(success, callback);
	}

	@Override
	public de.q_2<BillingMarker> getResponse()
	{
		// Gives the current price marker once one has been emitted.
		return subPackagesRelay.u();
	}

	@Override
	public de.m_2<Throwable> observeErrors()
	{
		return errorRelay;
	}

	@Override
	public void onBillingReady()
	{
		setInitState(BillingState.PRICE_LOADING);
	}

	@Override
	public void onActivityResumed(final Activity activity)
	{
		// Refreshes purchases with default arguments each time an activity resumes.
		BillingManager.RefreshDefaults.refreshPurchases(billing, false, null, 3, null);
	}

	@Override
	public void onActivityPaused(final Activity activity)
	{
	}

	@Override
	public de.m_2<ProductDetailsResult> createRequest(final IapProduct product)
	{
		return waitBpInit()
				.o(it -> {
					lh.a_2.a.f("IapBilling.Facade getSubProductDetails " + product.getId());
					return BillingFacade.this.getProductDetails(product);
				})
				.T(ze.a_2.b());
	}
}
