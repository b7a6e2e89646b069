/*
 * Bridges a BillingManager to the app's billing contracts by turning the manager's purchase stream
 * into a premium flag, loading prices and answering product-detail queries. Readiness starts at
 * BP_LOADING, moves to PRICE_LOADING when onBillingReady fires, then to READY once the first price
 * set, loaded or default, reaches subPackagesRelay. Query methods first wait in waitBpInit for
 * PRICE_LOADING, so no query is sent before the manager reports it is ready. The premium flag
 * lives in premiumRelay and is mirrored into the local cache, and analytics or the disabler are
 * told when the two differ. Subscriptions made in the constructor are all held in one
 * CompositeDisposable.
 */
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
import app.billing.SubsInfo;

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

import app.purchase.PurchaseController;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import iap.BehaviorStorage;
import iap.LocalCache;
import iap.PremiumStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.ArrayList;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import kotlin.NoWhenBranchMatchedException;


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
	/**
	 * Built by BillingClientFactory with this facade passed in as the listener argument.
	 */
	private final BillingManager                 billing;
	/**
	 * Starts at BP_LOADING and is written only through setInitState, apart from that default.
	 */
	private final BehaviorRelay<BillingState> initStateRelay;
	private final PremiumState                   localCache;
	/**
	 * Current premium flag; after its initial value, its only writer is the purchases subscription
	 * in the constructor.
	 */
	private final BehaviorRelay<Boolean>      premiumRelay;
	/**
	 * Holds the loaded or default price set and stays empty until the first one arrives, so
	 * getResponse and the READY step wait on it.
	 */
	private final BehaviorRelay<BillingMarker> subPackagesRelay;
	/**
	 * Publish relay, so subscribers of observeErrors see only errors raised after they subscribe.
	 */
	private final PublishRelay<Throwable>     errorRelay;
	private final BehaviorStorage                behaviorStorage;
	private final Config                         config;
	private final Crashlytics                    crashlytics;
	private final Analytics                      analytics;
	private final Disabler                       disabler;
	private final PurchaseListener               purchaseListener;
	private final MetadataRepository             metadataRepo;
	/**
	 * Collects the four subscriptions made in the constructor.
	 */
	private final CompositeDisposable          disposables;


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

		this.initStateRelay = BehaviorRelay.createDefault(BillingState.BP_LOADING);

		// The same storage object also keeps the premium flag (see BillingStorageImpl).
		this.localCache = new PremiumState((PremiumStorage) localStorage);
		// Premium at start if the config flag forces it or the cache already says so, before any
		// purchase has been seen.
		this.premiumRelay = BehaviorRelay.createDefault(config.getFlags().isPremiumEnabled() || this.localCache.isPremium());
		this.billing = BillingClientFactory.instance.createManager(context, this.config, this, crashlytics);
		this.errorRelay = PublishRelay.create();
		this.subPackagesRelay = BehaviorRelay.create();

		disposables = new CompositeDisposable();

		// Each distinct purchase list is reported to the listener item by item, then reduced to a
		// flag: with the config flag off, two purchases give true and none gives false. The second
		// distinctUntilChanged keeps repeated equal flags out of premiumRelay.
		disposables.add(billing.getPurchasesFlow()
				.map(purchases -> (List<IapPurchase>) new ArrayList<IapPurchase>(purchases.values()))
				.observeOn(Schedulers.io())
				.distinctUntilChanged()
				.doOnNext(purchases -> {
					for( final IapPurchase purchase : purchases ){
						purchaseListener.onPurchaseFound(
								purchase.getProductId(),
								purchase.getPurchaseToken(),
								purchase.getPurchaseTime()
						);
					}
				})
				.map(purchases -> config.getFlags().isPremiumEnabled() || !purchases.isEmpty())
				.distinctUntilChanged()
				.subscribe(premiumRelay));

		// Keeps the locally cached premium flag in sync with the billing state
		disposables.add(Observable.combineLatest(
				premiumRelay,
				localCache.getPremiumSubject(),
				Pair<Boolean, Boolean>::new)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.distinctUntilChanged()
				.subscribe(premium -> {
					final boolean isPremium = premium.getFirst();
					final boolean isLocal   = premium.getSecond();
					Timber.d("IapBilling.Facade isPremium: " + isPremium + " isLocal: " + isLocal);
					// Acts only on a mismatch: premium true with cache false writes true and logs
					// activation, and premium false with cache true writes false and calls
					// onPremiumLost.
					if( !Intrinsics.areEqual(isLocal, isPremium) ){
						localCache.setPremium(isPremium);

						if( isPremium ) {
							analytics.onPremiumActivated();
						}
						else{
							disabler.onPremiumLost();
						}
					}
				}));

		// Runs once billing reaches PRICE_LOADING. A Loaded model must deliver prices within 5 s
		// and the whole lookup must finish within 7 s, otherwise fallbackPrices supplies the
		// defaults.
		disposables.add(waitBpInit()
				.flatMap(it -> config.getPriceConfig()
						.getPriceModel()
						.flatMap(priceModel -> {
							Timber.d("IapBilling.Facade prices model: " + priceModel.getClass().getSimpleName());
							if( priceModel instanceof PriceModel.Loaded ){
								return ((PriceModel.Loaded) priceModel).getPrices().timeout(5, TimeUnit.SECONDS);
							}
							// Any model other than Loaded fails the chain here, and onErrorReturn
							// below turns that failure into default prices.
							throw new NoWhenBranchMatchedException();
						})
						.timeout(7, TimeUnit.SECONDS))
				.onErrorReturn(it -> fallbackPrices(this, it))
				.subscribe(subPackagesRelay));

		// The first price set, loaded or default, moves the state to READY; later price sets leave
		// the state alone.
		disposables.add(subPackagesRelay
				.firstOrError()
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(prices -> {
					Timber.i("IapBilling.Facade Prices loaded: " + prices);
					setInitState(BillingState.READY);
				}));
	}

	/**
	 * Queries all products at once and returns them in request order, each matched by product id;
	 * a product the store didn't return throws NoSuchElementException. Success emits once. Any
	 * error or the 5 s timeout instead emits a Failure built from local product data, then retries
	 * after 1 s, and this repeats for as long as the stream is subscribed.
	 */
	private Observable<ProductListResult> getProductDetailsList(final List<IapProduct> products)
	{
		final List<ProductIdentifier> identifiers = products.stream()
				.map(v -> new ProductIdentifier(v.getId(), v.getType()))
				.collect(Collectors.toList());
		Timber.i("IapBilling.Facade getSubProductDetailsList " + identifiers);

		return billing.querySkus(identifiers)
				.observeOn(Schedulers.io())
				.map(productDetailsList -> {
					Timber.i("IapBilling.Facade getProductDetailsUntilSuccess: " + productDetailsList);
					return products.stream()
							.map(product -> productDetailsList.stream()
									.filter(it -> Objects.equals(it.getProductId(), product.getId()))
									.map(PriceUtilsKt::toProduct)
									.findFirst()
									.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate.")))
							.collect(Collectors.toList());
				})
				.map(list -> (ProductListResult) new ProductListResult.Success(list))
				.timeout(5, TimeUnit.SECONDS)
				.toObservable()
				.onErrorResumeNext(throwable -> {
					Timber.d("IapBilling.Facade getProductDetailsUntilSuccess error: [" + throwable + "]");
					crashlytics.recordError(throwable);

					// Emit fallback details first, then retry after a delay
					return Observable.concat(
							Observable.just(new ProductListResult.Failure(products.stream()
									.map(this::toProductDetails)
									.collect(Collectors.toList()), throwable)),
							getProductDetailsList(products).delay(1, TimeUnit.SECONDS)
					);
				});
	}

	/**
	 * Single-product form of the same pattern with a 3 s timeout: each failed attempt emits a
	 * Failure with local data, then retries after 1 s.
	 */
	private Observable<ProductDetailsResult> getProductDetails(final IapProduct product)
	{
		return billing.querySku(new ProductIdentifier(product.getId(), product.getType()))
				.observeOn(Schedulers.io())
				.map(details -> {
					Timber.i("IapBilling.Facade getProductDetailsUntilSuccess: " + details);
					return PriceUtilsKt.toProduct(details);
				})
				.map(details -> (ProductDetailsResult) new ProductDetailsResult.Success(details))
				.timeout(3, TimeUnit.SECONDS)
				.toObservable()
				.onErrorResumeNext(throwable -> {
					Timber.d("IapBilling.Facade getProductDetailsUntilSuccess error: [" + throwable + "]");
					crashlytics.recordError(throwable);

					// Emit fallback details first, then retry after a delay
					return Observable.concat(
							Observable.just(new ProductDetailsResult.Failure(toProductDetails(product), throwable)),
							getProductDetails(product).delay(1, TimeUnit.SECONDS)
					);
				});
	}

	/**
	 * Builds details from local product data alone, with the currency fixed to USD. For example, 7
	 * days gives Available(7, DAY), 0 or fewer days gives Unavailable, and a null introductory
	 * price becomes IapPrice.Unavailable.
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
						: Availability.Unavailable.instance,
				Optional.ofNullable(it.getIntroductoryPrice())
						.orElse(IapPrice.Unavailable.instance)
		);
	}

	/**
	 * Adds one Info per purchase with its auto-renew flag; an empty map yields an empty SubsInfo.
	 */
	private SubsInfo toPurchaseRecords(final Map<String, IapPurchase> purchases)
	{
		final SubsInfo info = new SubsInfo();
		for( final IapPurchase purchase : purchases.values() ){
			info.addInfo(new SubsInfo.Info(purchase.getProductId(), purchase.isAutoRenewing()));
		}
		return info;
	}

	// The init state only moves forward
	private void setInitState(final BillingState state)
	{
		// Whenever isAtLeast says the current state already reaches the requested one, the current
		// state is emitted again instead. loadData's distinctUntilChanged hides that repeat.
		final BillingState cache = getCache();
		Timber.i("IapBilling.Facade updateInitState %s -> %s", cache, state);
		initStateRelay.accept(cache.isAtLeast(state)
				? cache
				: state);
	}

	/**
	 * Emits the first state at or past PRICE_LOADING; because a behavior relay replays its latest
	 * value, a caller arriving after readiness gets it at once.
	 */
	private Single<BillingState> waitBpInit()
	{
		return initStateRelay
				.observeOn(Schedulers.io())
				.filter((BillingState v) -> v.isAtLeast(BillingState.PRICE_LOADING))
				.firstOrError();
	}

	/**
	 * Timeouts are not reported; any other error is recorded before the config's default prices
	 * are returned.
	 */
	private static BillingMarker fallbackPrices(final BillingFacade it, final Throwable error)
	{
		if( !(error instanceof TimeoutException) ){
			it.crashlytics.recordError(error);
		}
		return it.config.getPriceConfig()
				.getDefaultPrices();
	}

	@Override
	public boolean isReady()
	{
		// Returns the current premium flag, not the init state.
		return premiumRelay.getValue();
	}

	@Override
	public Observable<SubsInfo> createDefaultRequest()
	{
		// Waits for billing readiness, then emits a SubsInfo for each purchases update, skipping
		// any that equals the previous one.
		return waitBpInit()
				.flatMapObservable(it -> billing.getPurchasesFlow())
				.observeOn(Schedulers.io())
				.map(BillingFacade.this::toPurchaseRecords)
				.subscribeOn(Schedulers.io())
				.distinctUntilChanged();
	}

	@Override
	public Observable<ProductListResult> createBatchRequest(List products)
	{
		// The raw list must hold IapProduct items; the cast is unchecked, so a wrong element type
		// fails only once the list is streamed.
		return waitBpInit()
				.flatMapObservable(it -> {
					Timber.i("IapBilling.Facade getSubProductDetailsListUntilSuccess " + products);
					return BillingFacade.this.getProductDetailsList((List<IapProduct>) products);
				})
				.subscribeOn(Schedulers.io());
	}

	@Override
	public Observable<BillingState> loadData()
	{
		// Emits each new state and completes right after the first one at or past READY, which is
		// itself still emitted.
		return initStateRelay.distinctUntilChanged()
				.takeUntil((BillingState it) -> it.isAtLeast(BillingState.READY))
				.subscribeOn(Schedulers.io());
	}

	@Override
	public BillingState getCache()
	{
		return initStateRelay.getValue();
	}

	@Override
	public Observable<Boolean> getState()
	{
		// Replays the current flag to a new subscriber, then emits only changes.
		return premiumRelay.distinctUntilChanged();
	}

	@Override
	public void onPurchasesUpdated(final BillingError error)
	{
		// Cancellations are not sent to Crashlytics but still reach observeErrors subscribers.
		if( !(error instanceof BillingError.Cancelled) ){
			crashlytics.recordError(error);
		}
		errorRelay.accept(error);
	}

	@Override
	public Completable launchPurchaseFlow(final Activity activity, final IapProduct product)
	{
		// Only the product id is handed to the manager.
		return billing.launchPurchase(activity, product.getId());
	}

	@Override
	public void onSkuDetails(IapPurchase purchase)
	{
		// Analytics receives the metadata stored for this product before the listener learns of
		// the completed purchase.
		analytics.logPurchase(purchase.getProductId(), metadataRepo.getMetadata(purchase.getProductId()));

		purchaseListener.onPurchaseCompleted(purchase.getProductId(), purchase.getPurchaseToken());
	}

	@Override
	public void onResult(final boolean success, final Function0 callback)
	{
		// Passes the success flag and callback straight to the manager's purchase refresh.
		billing.refreshPurchases(success, callback);
	}

	@Override
	public Single<BillingMarker> getResponse()
	{
		// Completes with the first price set, waiting if none has arrived yet.
		return subPackagesRelay.firstOrError();
	}

	@Override
	public Observable<Throwable> observeErrors()
	{
		return errorRelay;
	}

	@Override
	public void onBillingReady()
	{
		// Unblocks waitBpInit, which starts price loading and releases any held queries.
		setInitState(BillingState.PRICE_LOADING);
	}

	@Override
	public void onActivityResumed(final Activity activity)
	{
		// Asks the manager for a purchase refresh each time an activity resumes.
		BillingManager.RefreshDefaults.refreshPurchases(billing, false, null, 3, null);
	}

	@Override
	public void attach(final Activity activity)
	{
		// The main screen was created: purchases are queried again at once.
		billing.refreshPurchases(true, null);
	}

	@Override
	public void onActivityPaused(final Activity activity)
	{
	}

	@Override
	public Observable<ProductDetailsResult> createRequest(final IapProduct product)
	{
		// Waits for PRICE_LOADING before the first query, so a request made early is held rather
		// than sent to a client that isn't ready.
		return waitBpInit()
				.flatMapObservable(it -> {
					Timber.i("IapBilling.Facade getSubProductDetails " + product.getId());
					return BillingFacade.this.getProductDetails(product);
				})
				.subscribeOn(Schedulers.io());
	}
}
