/*
 * Wraps a Play Billing client as the app's BillingManager: it connects on construction, keeps
 * verified purchases keyed by product id, looks up product details and launches subscription
 * purchase flows. Purchases arrive from purchase-flow callbacks in onPurchasesUpdated or from a
 * refresh, which queries subscriptions and then one-time products through SubsRefreshStep and
 * InAppRefreshStep. Both paths end in processPurchases, which verifies each purchased item, stores
 * it in purchasesRelay and hands it to PurchaseAcknowledger. Connection and refresh work runs on
 * RxJava's io scheduler, and the purchase screen is launched on the Android main thread. Errors go
 * to Crashlytics, and a disconnected-service code starts a new connection.
 */
package billing;

import timber.log.Timber;

import android.app.Activity;
import android.content.Context;

import app.billing.BillingError;
import app.billing.BillingException;
import app.billing.ProductIdentifier;
import app.billing2.BillingListener;
import app.billing2.BillingManager;
import app.services.Crashlytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import app.billing.IapProductDetails;
import app.billing.IapPurchase;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleIapBilling implements PurchasesUpdatedListener, PurchaseListener, BillingErrorListener, BillingManager {
   private final BillingClient billingClient;
   /**
    * Receives each purchase that processPurchases stores.
    */
   private final PurchaseAcknowledger purchaseHandler;
   /**
    * Holds the scheduled start of the latest queued refresh. queueRefreshPurchases skips while
    * this is held and not disposed, and restartRefreshPurchases disposes it before starting a
    * refresh directly.
    */
   private Disposable pendingRefresh;
   /**
    * Holds the latest purchase map, keyed by first product id. It has no value until the first
    * processPurchases call, and this class only ever adds or replaces entries, never removes them.
    */
   private final BehaviorRelay<Map<String, Purchase>> purchasesRelay;
   private final String licenseKey;
   private final BillingListener listener;
   private final Crashlytics iapCrashlytics;
   /**
    * Creates the PurchaseVerifier on first use through PurchaseVerifierFactory.
    */
   private final Lazy verifierLazy;
   /**
    * Collects queued refreshes and scheduled reconnect timers.
    */
   private final CompositeDisposable disposables;
   private final SkuDetailsRepository productRepo;
   /**
    * Holds the last setup error that BillingSetupListener recorded, read and written through the
    * static accessors, so an identical error repeated in a row is recorded once.
    */
   private String lastError;

   public GoogleIapBilling(Context context, String licenseKey, BillingListener listener, Crashlytics iapCrashlytics) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(licenseKey, "licenseKey");
      Intrinsics.checkNotNullParameter(listener, "listener");
      Intrinsics.checkNotNullParameter(iapCrashlytics, "iapCrashlytics");
      this.licenseKey = licenseKey;
      this.listener = listener;
      this.iapCrashlytics = iapCrashlytics;
      this.verifierLazy = LazyKt.lazy(PurchaseVerifierFactory.INSTANCE);
      // enablePendingPurchases lets the client deliver pending purchases, which processPurchases
      // leaves out until their state becomes purchased.
      BillingClient client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
      Intrinsics.checkNotNullExpressionValue(client, "newBuilder(context)\n    …chases()\n        .build()");
      this.billingClient = client;
      BehaviorRelay<Map<String, Purchase>> relay = BehaviorRelay.create();
      Intrinsics.checkNotNullExpressionValue(relay, "create<MutableMap<String, Purchase>>()");
      this.purchasesRelay = relay;
      // The acknowledger and repository are created before connect, so setup callbacks arriving on
      // another thread already find them set.
      this.purchaseHandler = new PurchaseAcknowledger(this.billingClient, this);
      this.productRepo = new SkuDetailsRepository(this.billingClient, this);
      this.disposables = new CompositeDisposable();
      this.lastError = "";
      // The connection starts asynchronously, so the constructor returns before the client is
      // ready. Queued refreshes requested before then are dropped.
      this.connect();
   }

   /**
    * Looks up one product and keeps only the first details returned. An empty result fails the
    * Single with a "Product ... not found" error.
    */
   private final Single<ProductDetails> getInnerProductDetails2(String productId) {
      Single<ProductDetails> single = this.productRepo.getSkuDetails(productId).map(new FirstProductDetails(productId));
      Intrinsics.checkNotNullExpressionValue(single, "productId: String): Sing…not found\")\n            }");
      return single;
   }

   private final PurchaseVerifier getVerifier() {
      return (PurchaseVerifier)this.verifierLazy.getValue();
   }

   // A purchase still needs handling when it is purchased but not stored with the same original JSON.
   private final boolean isHandled(List purchases) {
      // Null or empty input counts as handled because there is nothing to process. With no stored
      // purchases yet, any non-empty input needs handling, even if every item is pending.
      if (purchases != null && !purchases.isEmpty()) {
         Map handled = (Map)this.purchasesRelay.getValue();
         if (handled != null && !handled.isEmpty()) {
            Iterable purchaseItems = (Iterable)purchases;
            if (purchaseItems instanceof Collection && ((Collection)purchaseItems).isEmpty()) {
               return true;
            }

            Iterator iterator = purchaseItems.iterator();
            while (iterator.hasNext()) {
               Purchase purchase = (Purchase)iterator.next();
               Purchase handledPurchase = (Purchase)handled.get(BillingConversionsKt.getFirstProductId(purchase));
               // Example: with {"a": P} stored, an incoming [P] with the same original JSON gives
               // true, while one with different JSON gives false and the list is processed again.
               if (BillingExtensionsKt.isPurchased(purchase) && (handledPurchase == null || !Intrinsics.areEqual(handledPurchase.getOriginalJson(), purchase.getOriginalJson()))) {
                  return false;
               }
            }

            return true;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   private final boolean isSubscriptionSupported() {
      // A client that is not ready gives false without asking about the feature.
      return this.billingClient.isReady() && this.billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
   }

   /**
    * synchronized stops refresh results and purchase-flow callbacks on different threads from
    * updating the map at the same time.
    */
   private final synchronized void processPurchases(List purchases, String tag) {
      boolean handled = this.isHandled(purchases);
      Integer size = purchases != null ? Integer.valueOf(purchases.size()) : null;
      String purchasesText = purchases != null ? CollectionsKt.joinToString((Iterable)purchases, ", ", "", "", -1, "...", null) : null;
      Timber.d("IapBilling.GoogleCore (" + tag + ") processPurchases: handled [" + handled + "] size [" + size
            + "] purchases:\n" + purchasesText);
      // This block is skipped when isHandled finds nothing new, so a repeated refresh does not
      // hand the same purchases to the acknowledger again.
      if (!handled && purchases != null) {
         // The current map is updated in place and emitted again, so entries for products missing
         // from this list remain.
         Map map = (Map)this.purchasesRelay.getValue();
         if (map == null) {
            map = new LinkedHashMap();
         }

         for (Purchase purchase : (List<Purchase>)purchases) {
            // Only purchased items whose signature verifies are stored and acknowledged; pending
            // or unverified items stay out of the map.
            if (BillingExtensionsKt.isPurchased(purchase) && this.verifyPurchase(purchase)) {
               String productId = BillingConversionsKt.getFirstProductId(purchase);
               Intrinsics.checkNotNullExpressionValue(productId, "purchase.product");
               // The key is the first product id, so a later purchase of the same product replaces
               // the earlier entry.
               map.put(productId, purchase);
               Timber.w("IapBilling.GoogleCore handlePurchase: " + BillingConversionsKt.getFirstProductId(purchase));
               this.purchaseHandler.handlePurchase(purchase);
            }
         }

         this.purchasesRelay.accept(map);
         Timber.i("IapBilling.GoogleCore (" + tag + ") processPurchases: UPDATED Purchase list ["
               + map.entrySet().size() + "]:\n"
               + CollectionsKt.joinToString((Iterable)map.entrySet(), "\n", "", "", -1, "...", null));
      }

      // Makes sure the relay holds a value after the first processing, even when nothing was
      // stored, so getPurchasesFlow subscribers receive an empty map instead of waiting.
      if (this.purchasesRelay.getValue() == null) {
         this.purchasesRelay.accept(new LinkedHashMap());
      }

   }

   /**
    * Schedules a refresh on the io scheduler only when the client is ready. Otherwise the request
    * is dropped and its onDoneListener is never called.
    */
   private final void queueRefreshPurchases(Function0 listener) {
      if (this.billingClient.isReady()) {
         Disposable pending = this.pendingRefresh;
         // A request made while the earlier scheduled start is still held and not disposed is
         // ignored, and its listener is never called.
         if (pending == null || pending.isDisposed()) {
            Timber.d("IapBilling.GoogleCore queueRefreshPurchases");
            Disposable pendingAfter = Completable.complete().subscribeOn(Schedulers.io()).subscribe(() -> runQueuedRefresh(this, listener));
            this.disposables.add(pendingAfter);
            this.pendingRefresh = pendingAfter;
         }

      }
   }

   private static final void runQueuedRefresh(GoogleIapBilling billing, Function0 listener) {
      Intrinsics.checkNotNullParameter(billing, "this$0");
      billing.startRefreshPurchases(listener);
   }

   /**
    * Starts a connection whose result goes to a new BillingSetupListener. If startConnection
    * throws, the error is recorded and a retry is scheduled after 1000 ms.
    */
   private final void reconnect2() {
      try {
         Timber.d("IapBilling.GoogleCore reconnect clientIsReady [" + this.billingClient.isReady() + "]");
         this.billingClient.startConnection(new BillingSetupListener(this));
      } catch (Throwable e) {
         (this.iapCrashlytics).recordError(e);
         this.scheduleReconnect(1000L);
      }

   }

   private final void connect() {
      // Runs reconnect2 on the io scheduler instead of the calling thread.
      Completable.fromAction(() -> connectAction(this)).subscribeOn(Schedulers.io()).subscribe();
   }

   private static final void connectAction(GoogleIapBilling billing) {
      Intrinsics.checkNotNullParameter(billing, "this$0");
      billing.reconnect2();
   }

   private final void scheduleReconnect(long delay) {
      CompositeDisposable composite = this.disposables;
      // Waits delay milliseconds on the io scheduler, then calls reconnect2; each call adds
      // another timer to disposables.
      Disposable timer = Completable.complete().delay(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(() -> reconnectAction(this));
      Intrinsics.checkNotNullExpressionValue(timer, "complete()\n            .…subscribe { reconnect() }");
      composite.add(timer);
   }

   private static final void reconnectAction(GoogleIapBilling billing) {
      Intrinsics.checkNotNullParameter(billing, "this$0");
      billing.reconnect2();
   }

   /**
    * First step of the refresh chain: query subscriptions, then SubsRefreshStep queries one-time
    * products, then InAppRefreshStep calls the listener.
    */
   private final void startRefreshPurchases(Function0 listener) {
      Timber.i("IapBilling.GoogleCore startRefreshPurchases START listener [" + (listener != null) + "]");
      this.queryPurchasesAsync("subs", new SubsRefreshStep(listener, this));
   }

   private final void queryPurchasesAsync(String type, Function0 onDoneListener) {
      // onPurchasesQueried receives the response code and the purchase list for this product type.
      this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(),
            (billingResult, purchaseList) -> onPurchasesQueried(type, this, onDoneListener, billingResult, purchaseList));
   }

   private static final void onPurchasesQueried(String type, GoogleIapBilling billing, Function0 onDoneListener,
         BillingResult billingResult, List purchaseList) {
      Intrinsics.checkNotNullParameter(type, "$type");
      Intrinsics.checkNotNullParameter(billing, "this$0");
      Intrinsics.checkNotNullParameter(onDoneListener, "$onDoneListener");
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
      int code = billingResult.getResponseCode();
      String message = billingResult.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(message, "billingResult.debugMessage");
      Timber.i("IapBilling.GoogleCore (" + type + ") refreshPurchases code [" + code + "]");
      // Code 0 is BillingResponseCode.OK. Any other code is recorded, may trigger a reconnect, and
      // its purchase list is ignored.
      if (code == 0) {
         billing.processPurchases(purchaseList, type);
      } else {
         (billing.iapCrashlytics).recordError(new RuntimeException(billing.formatErrorMessage("refreshPurchases " + type, code, message)));
         Unit unit = Unit.INSTANCE;
         billing.retryConnectOnError(code);
      }

      // The done listener runs after success and failure alike, so a failed subscription query
      // still moves on to the one-time query and the caller's listener still runs.
      onDoneListener.invoke();
   }

   /**
    * Checks the purchase's original JSON and signature against the license key using the lazily
    * created verifier. A false result or any throw is recorded and counts as unverified.
    */
   private final boolean verifyPurchase(Purchase purchase) {
      try {
         PurchaseVerifier verifier = this.getVerifier();
         String productId = BillingConversionsKt.getFirstProductId(purchase);
         Intrinsics.checkNotNullExpressionValue(productId, "purchase.product");
         String key = this.licenseKey;
         String originalJson = purchase.getOriginalJson();
         Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
         boolean verified = verifier.verify(productId, key, originalJson, purchase.getSignature());
         if (!verified) {
            (this.iapCrashlytics).recordError(new BillingException(null));
         }

         return verified;
      } catch (Throwable e) {
         (this.iapCrashlytics).recordError(new BillingException(e));
         return false;
      }
   }

   private final void retryConnectOnError(int code) {
      // Only -1 (SERVICE_DISCONNECTED) starts a new connection; every other code is left alone
      // here.
      switch(code) {
      case -1:
         this.connect();
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      default:
      }
   }

   /**
    * Cancels a queued start that has not yet run, then starts a refresh directly on the calling
    * thread. This path skips the isReady check that queueRefreshPurchases makes.
    */
   private final void restartRefreshPurchases(Function0 listener) {
      Disposable pending = this.pendingRefresh;
      if (pending != null) {
         pending.dispose();
      }

      this.startRefreshPurchases(listener);
   }

   private final String formatErrorMessage(String tag, int code, String message) {
      // Example: tag "subscribe", code 6 and message "x" give "subscribe code [6] message [x]".
      return tag + " code [" + code + "] message [" + message + ']';
   }

   @Override
   public Single<IapProductDetails> querySku(ProductIdentifier request) {
      Intrinsics.checkNotNullParameter(request, "request");
      // An unknown product fails the Single instead of emitting anything.
      Single<IapProductDetails> single = this.getInnerProductDetails2(request.getProductId()).map(ToIapProductDetails.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(single, "getInnerProductDetails(r…ctDetails()\n            }");
      return single;
   }

   @Override
   public void refreshPurchases(boolean immediate, Function0 onDoneListener) {
      Timber.i("IapBilling.GoogleCore refreshPurchases immediate [" + immediate + "] listener [" + (onDoneListener != null) + "]");
      // An immediate request replaces any queued start; any other request is queued and dropped
      // while the client is not ready.
      if (immediate) {
         this.restartRefreshPurchases(onDoneListener);
      } else {
         this.queueRefreshPurchases(onDoneListener);
      }
   }

   @Override
   public Observable<Map<String, IapPurchase>> getPurchasesFlow() {
      // Each relay emission is copied into a new map of IapPurchase values, so subscribers never
      // hold the relay's own map. A new subscriber gets the latest map at once.
      Observable<Map<String, IapPurchase>> purchases = this.purchasesRelay.map(ToIapPurchaseMap.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(purchases, "_purchasesRelay.map { ma…value.toIapPurchase() } }");
      return purchases;
   }

   @Override
   public void onPurchase(Purchase purchase) {
      Intrinsics.checkNotNullParameter(purchase, "purchase");
      // Passes the purchase on through onSkuDetails, then forces an immediate refresh so the
      // stored map is brought up to date.
      this.listener.onSkuDetails(BillingConversionsKt.toIapPurchase(purchase));
      Unit unit = Unit.INSTANCE;
      BillingManager.RefreshDefaults.refreshPurchases(this, true, null, 2, null);
   }

   @Override
   public void onBillingError(String prefix, int code, String message) {
      Intrinsics.checkNotNullParameter(prefix, "prefix");
      Intrinsics.checkNotNullParameter(message, "message");
      (this.iapCrashlytics).recordError(new RuntimeException(this.formatErrorMessage(prefix, code, message)));
      Unit unit = Unit.INSTANCE;
      this.retryConnectOnError(code);
   }

   @Override
   public void onResult(String productId, String token, int code, String message) {
      Intrinsics.checkNotNullParameter(productId, "productId");
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(message, "message");
      (this.iapCrashlytics).recordError(new RuntimeException(this.formatErrorMessage("acknowledgePurchase", code, message)));
      Unit unit = Unit.INSTANCE;
      this.retryConnectOnError(code);
   }

   @Override
   public Completable launchPurchase(Activity activity, String productId) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(productId, "productId");
      // Looks up the product details, switches to the main thread, then launches the billing flow
      // inside Completable.create; the whole chain is subscribed on io.
      Completable completable = Single.just(productId).flatMap(new io.reactivex.functions.Function<String, SingleSource<ProductDetails>>() {
         public final SingleSource<ProductDetails> getProductDetails(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return GoogleIapBilling.getProductDetailsFor(GoogleIapBilling.this, it);
         }

         @Override
         public SingleSource<ProductDetails> apply(String o) {
            return getProductDetails(o);
         }
      }).observeOn(AndroidSchedulers.mainThread()).flatMapCompletable(new io.reactivex.functions.Function<ProductDetails, CompletableSource>() {
         private void launchFlow(ProductDetails details, GoogleIapBilling billing, Activity flowActivity, CompletableEmitter emitter) {
            Intrinsics.checkNotNullParameter(details, "$details");
            Intrinsics.checkNotNullParameter(billing, "this$0");
            Intrinsics.checkNotNullParameter(flowActivity, "$activity");
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            // Only the first subscription offer's token is used. A null or empty offer list throws
            // here, and Completable.create delivers the throw as onError.
            List offers = details.getSubscriptionOfferDetails();
            Intrinsics.checkNotNull(offers);
            String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
            Intrinsics.checkNotNullExpressionValue(offerToken, "details.subscriptionOfferDetails!![0].offerToken");
            BillingResult billingResult = GoogleIapBilling.getBillingClient(billing)
                  .launchBillingFlow(flowActivity,
                  BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build())).build());
            Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient.launchBill…d()\n                    )");
            int code = billingResult.getResponseCode();
            String message = billingResult.getDebugMessage();
            Intrinsics.checkNotNullExpressionValue(message, "billingResult.debugMessage");
            Timber.i("IapBilling.GoogleCore subscribe [" + code + "] " + message);
            // Completion means the purchase screen was launched, not that a purchase was made; the
            // outcome arrives later in onPurchasesUpdated.
            if (code == 0) {
               emitter.onComplete();
            } else {
               (GoogleIapBilling.getIapCrashlytics(billing)).recordError(new RuntimeException(GoogleIapBilling.formatError(billing, "subscribe", code, message)));
               emitter.onError(new RuntimeException("Flow was not launched"));
            }
         }

         @Override
         public CompletableSource apply(ProductDetails o) {
            return toFlow(o);
         }

         public final CompletableSource toFlow(ProductDetails details) {
            Intrinsics.checkNotNullParameter(details, "details");
            GoogleIapBilling billing = GoogleIapBilling.this;
            return Completable.create(emitter -> launchFlow(details, billing, activity, emitter));
         }
      }).subscribeOn(Schedulers.io());
      Intrinsics.checkNotNullExpressionValue(completable, "override fun subscribe(a…scribeOn(Schedulers.io())");
      return completable;
   }

   @Override
   public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      int code = billingResult.getResponseCode();
      String message = billingResult.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(message, "billingResult.debugMessage");
      String purchasesText;
      if (purchases != null) {
         purchasesText = CollectionsKt.joinToString((Iterable)purchases, ", ", "", "", -1, "...", null);
      } else {
         purchasesText = null;
      }

      Timber.d("IapBilling.GoogleCore onPurchasesUpdated: [" + code + "] message [" + message + "], purchases: " + purchasesText);
      // Code 0 stores the purchases without telling the listener directly, since subscribers see
      // the change through getPurchasesFlow. Codes 1, 5 and 7 become listener errors, and any
      // other code also becomes an error and reconnects when it is -1.
      switch(code) {
      case 0:
         this.processPurchases(purchases, "response");
         break;
      case 1:
         this.listener.onPurchasesUpdated(BillingError.Cancelled.instance);
         break;
      case 5:
         this.listener.onPurchasesUpdated(new BillingError.WrappedError(new RuntimeException("Developer error: " + message)));
         break;
      case 7:
         this.listener.onPurchasesUpdated(BillingError.UnknownError.instance);
         break;
      default:
         this.listener.onPurchasesUpdated(new BillingError.WrappedError(new RuntimeException("Other error [" + code + "]: " + message)));
         Unit unit = Unit.INSTANCE;
         this.retryConnectOnError(code);
      }

   }

   @Override
   public Single<List<IapProductDetails>> querySkus(List requests) {
      Intrinsics.checkNotNullParameter(requests, "requests");
      SkuDetailsRepository repo = this.productRepo;
      Iterable requestItems = (Iterable)requests;
      Collection productIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(requestItems, 10));
      for (ProductIdentifier request : (Iterable<ProductIdentifier>)requestItems) {
         productIds.add(request.getProductId());
      }

      String[] ids = (String[])productIds.toArray(new String[0]);
      // The ids go to the repository in request order, and the result list keeps whatever order
      // the repository returns.
      Single<List<IapProductDetails>> single = repo.getSkuDetails(Arrays.copyOf(ids, ids.length)).map(ToIapProductDetailsList.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(single, "productRepo.getProductDe…toIapProductDetails() } }");
      return single;
   }

   /**
    * These static accessors give BillingSetupListener, SubsRefreshStep and the anonymous functions
    * in launchPurchase access to private state and methods.
    */
   public static final BillingClient getBillingClient(GoogleIapBilling billing) {
      return billing.billingClient;
   }

   public static final String formatError(GoogleIapBilling billing, String tag, int code, String message) {
      return billing.formatErrorMessage(tag, code, message);
   }

   public static final Crashlytics getIapCrashlytics(GoogleIapBilling billing) {
      return billing.iapCrashlytics;
   }

   public static final Single<ProductDetails> getProductDetailsFor(GoogleIapBilling billing, String productId) {
      return billing.getInnerProductDetails2(productId);
   }

   public static final String getLastError(GoogleIapBilling billing) {
      return billing.lastError;
   }

   public static final BillingListener getListener(GoogleIapBilling billing) {
      return billing.listener;
   }

   public static final boolean isSubscriptionSupportedState(GoogleIapBilling billing) {
      return billing.isSubscriptionSupported();
   }

   /**
    * Called by BillingSetupListener after every failed setup and every disconnect.
    */
   public static final void scheduleReconnectFor(GoogleIapBilling billing, long delay) {
      billing.scheduleReconnect(delay);
   }

   public static final void setLastError(GoogleIapBilling billing, String error) {
      billing.lastError = error;
   }

   public static final void queryPurchases(GoogleIapBilling billing, String type, Function0 onDoneListener) {
      billing.queryPurchasesAsync(type, onDoneListener);
   }
}
