package billing;

import android.app.Activity;
import android.content.Context;

import app.billing.BillingError;
import app.billing.BillingException;
import app.billing.ProductRequest;
import app.billing2.BillingListener;
import app.billing2.BillingManager;
import app.crashlytics.Crashlytics;

import cf.h_2;
import cf.t_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import de.f_2;
import de.q_2;
import de.u_2;

import ef.o_2;

import i3.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import qf.n_2;

/**
 * Bridges the Play Billing client to the app's billing manager: it keeps a relay of verified
 * purchases keyed by first product id, acknowledges new ones and reconnects on its own after setup
 * failures.
 */
public final class GoogleIapBilling implements g_2, PurchaseListener, BillingErrorListener, BillingManager {
   private final BillingClient billingClient;
   private final PurchaseAcknowledger purchaseHandler;
   private ee.b_2 pendingRefresh;
   private final s9.b_2 purchasesRelay;
   private final String licenseKey;
   private final BillingListener listener;
   private final Crashlytics iapCrashlytics;
   private final h_2 verifierLazy;
   private final ee.a_2 disposables;
   private final SkuDetailsRepository productRepo;
   private String lastError;

   /**
    * Connection starts at once on a background scheduler, so the client may not be ready yet when
    * the constructor returns.
    */
   public GoogleIapBilling(Context context, String licenseKey, BillingListener listener, Crashlytics iapCrashlytics) {
      n_2.f(context, "context");
      n_2.f(licenseKey, "licenseKey");
      n_2.f(listener, "listener");
      n_2.f(iapCrashlytics, "iapCrashlytics");
      this.licenseKey = licenseKey;
      this.listener = listener;
      this.iapCrashlytics = iapCrashlytics;
      this.verifierLazy = cf.i_2.b(PurchaseVerifierFactory.INSTANCE);
      // Pending purchases are enabled, so purchases can arrive whose state is not purchased; later
      // steps skip them.
      BillingClient client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
      n_2.e(client, "newBuilder(context)\n    …chases()\n        .build()");
      this.billingClient = client;
      // The relay starts empty (no value) and is seeded with an empty map after the first
      // processing pass, so observers of getState wait until then.
      s9.b_2 relay = s9.b_2.d0();
      n_2.e(relay, "create<MutableMap<String, Purchase>>()");
      this.purchasesRelay = relay;
      this.purchaseHandler = new PurchaseAcknowledger(this.billingClient, this);
      this.productRepo = new SkuDetailsRepository(this.billingClient, this);
      this.disposables = new ee.a_2();
      this.lastError = "";
      this.connect();
   }

   /**
    * Fails the single with "Product X not found" when the repository returns an empty list;
    * otherwise it yields the first entry.
    */
   private final q_2 getInnerProductDetails2(String productId) {
      q_2 single = this.productRepo.getSkuDetails(productId).s(new FirstProductDetails(productId));
      n_2.e(single, "productId: String): Sing…not found\")\n            }");
      return single;
   }

   private final PurchaseVerifier getVerifier() {
      return (PurchaseVerifier)this.verifierLazy.getValue();
   }

   // A purchase still needs handling when it is purchased but not stored with the same original JSON.
   private final boolean isHandled(List purchases) {
      if (purchases != null && !purchases.isEmpty()) {
         Map handled = (Map)this.purchasesRelay.f0();
         if (handled != null && !handled.isEmpty()) {
            Iterable purchaseItems = (Iterable)purchases;
            if (purchaseItems instanceof Collection && ((Collection)purchaseItems).isEmpty()) {
               return true;
            }

            Iterator iterator = purchaseItems.iterator();
            while (iterator.hasNext()) {
               Purchase purchase = (Purchase)iterator.next();
               Purchase handledPurchase = (Purchase)handled.get(BillingConversionsKt.getFirstProductId(purchase));
               // Purchases that are not in the purchased state never count as unhandled, so a
               // batch made only of pending purchases is skipped.
               if (BillingExtensionsKt.isPurchased(purchase) && (handledPurchase == null || !n_2.a(handledPurchase.getOriginalJson(), purchase.getOriginalJson()))) {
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
      return this.billingClient.isReady() && this.billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
   }

   /**
    * Synchronized because purchase updates and both query callbacks can call this on different
    * threads while it does a read-modify-write of the relay map.
    */
   private final synchronized void processPurchases(List purchases, String tag) {
      boolean handled = this.isHandled(purchases);
      Integer size = purchases != null ? Integer.valueOf(purchases.size()) : null;
      String purchasesText = purchases != null ? o_2.L((Iterable)purchases, null, null, null, 0, null, null, 63, null) : null;
      lh.a_2.a.a("IapBilling.GoogleCore (" + tag + ") processPurchases: handled [" + handled + "] size [" + size
            + "] purchases:\n" + purchasesText);
      if (!handled && purchases != null) {
         // The existing map is mutated in place and then re-emitted, so entries are only added or
         // replaced, never removed.
         Map map = (Map)this.purchasesRelay.f0();
         if (map == null) {
            map = new LinkedHashMap();
         }

         for (Purchase purchase : (List<Purchase>)purchases) {
            // A purchase that fails verification is neither stored nor acknowledged, and a crash
            // report is filed for it.
            if (BillingExtensionsKt.isPurchased(purchase) && this.verifyPurchase(purchase)) {
               String productId = BillingConversionsKt.getFirstProductId(purchase);
               n_2.e(productId, "purchase.product");
               map.put(productId, purchase);
               lh.a_2.a.h("IapBilling.GoogleCore handlePurchase: " + BillingConversionsKt.getFirstProductId(purchase));
               this.purchaseHandler.handlePurchase(purchase);
            }
         }

         this.purchasesRelay.accept(map);
         lh.a_2.a.g("IapBilling.GoogleCore (" + tag + ") processPurchases: UPDATED Purchase list ["
               + map.entrySet().size() + "]:\n"
               + o_2.L((Iterable)map.entrySet(), "\n", null, null, 0, null, null, 62, null));
      }

      // Makes sure the relay holds a value even when the batch was skipped or came back empty, so
      // getState always emits after the first pass.
      if (this.purchasesRelay.f0() == null) {
         this.purchasesRelay.accept(new LinkedHashMap());
      }

   }

   /**
    * Does nothing while the client is not connected. It also starts nothing if a refresh is still
    * in flight, so repeated calls within one run are merged and their listener is dropped.
    */
   private final void queueRefreshPurchases(pf.a_2 listener) {
      if (this.billingClient.isReady()) {
         ee.b_2 pending = this.pendingRefresh;
         if (pending == null || pending.f()) {
            lh.a_2.a.a("IapBilling.GoogleCore queueRefreshPurchases");
            ee.b_2 pendingAfter = de.b_2.e().x(ze.a_2.b()).u(() -> runQueuedRefresh(this, listener));
            this.disposables.b(pendingAfter);
            this.pendingRefresh = pendingAfter;
         }

      }
   }

   private static final void runQueuedRefresh(GoogleIapBilling billing, pf.a_2 listener) {
      n_2.f(billing, "this$0");
      billing.startRefreshPurchases(listener);
   }

   /**
    * If startConnection throws, the error is reported and another attempt is made after 1000 ms,
    * so this keeps retrying until it succeeds.
    */
   private final void reconnect2() {
      try {
         lh.a_2.a.a("IapBilling.GoogleCore reconnect clientIsReady [" + this.billingClient.isReady() + "]");
         this.billingClient.startConnection(new BillingSetupListener(this));
      } catch (Throwable e) {
         Crashlytics.Companion.recordException$default(this.iapCrashlytics, e, false, 2, null);
         this.scheduleReconnect(1000L);
      }

   }

   private final void connect() {
      de.b_2.n(() -> connectAction(this)).x(ze.a_2.b()).t();
   }

   private static final void connectAction(GoogleIapBilling billing) {
      n_2.f(billing, "this$0");
      billing.reconnect2();
   }

   private final void scheduleReconnect(long delay) {
      ee.a_2 composite = this.disposables;
      ee.b_2 timer = de.b_2.e().h(delay, TimeUnit.MILLISECONDS).x(ze.a_2.b()).u(() -> reconnectAction(this));
      n_2.e(timer, "complete()\n            .…subscribe { reconnect() }");
      ue.a_2.b(composite, timer);
   }

   private static final void reconnectAction(GoogleIapBilling billing) {
      n_2.f(billing, "this$0");
      billing.reconnect2();
   }

   /**
    * Runs two queries one after another, subscriptions then in-app, and calls the listener once
    * after both have finished.
    */
   private final void startRefreshPurchases(pf.a_2 listener) {
      lh.a_2.a.f("IapBilling.GoogleCore startRefreshPurchases START listener [" + (listener != null) + "]");
      this.queryPurchasesAsync("subs", new SubsRefreshStep(listener, this));
   }

   private final void queryPurchasesAsync(String type, pf.a_2 onDoneListener) {
      this.billingClient.queryPurchasesAsync(i3.h_2.a().b(type).a(),
            (billingResult, purchaseList) -> onPurchasesQueried(type, this, onDoneListener, billingResult, purchaseList));
   }

   /**
    * The done listener runs whether the query succeeds or fails, so the chain of steps always
    * moves on.
    */
   private static final void onPurchasesQueried(String type, GoogleIapBilling billing, pf.a_2 onDoneListener,
         BillingResult billingResult, List purchaseList) {
      n_2.f(type, "$type");
      n_2.f(billing, "this$0");
      n_2.f(onDoneListener, "$onDoneListener");
      n_2.f(billingResult, "billingResult");
      n_2.f(purchaseList, "purchaseList");
      int code = billingResult.getResponseCode();
      String message = billingResult.getDebugMessage();
      n_2.e(message, "billingResult.debugMessage");
      lh.a_2.a.g("IapBilling.GoogleCore (" + type + ") refreshPurchases code [" + code + "]");
      if (code == 0) {
         billing.processPurchases(purchaseList, type);
      } else {
         Crashlytics.Companion.recordException$default(billing.iapCrashlytics, new RuntimeException(billing.formatErrorMessage("refreshPurchases " + type, code, message)), false, 2, null);
         t_2 unit = t_2.a;
         billing.retryConnectOnError(code);
      }

      onDoneListener.invoke();
   }

   private final boolean verifyPurchase(Purchase purchase) {
      try {
         PurchaseVerifier verifier = this.getVerifier();
         String productId = BillingConversionsKt.getFirstProductId(purchase);
         n_2.e(productId, "purchase.product");
         String key = this.licenseKey;
         String originalJson = purchase.getOriginalJson();
         n_2.e(originalJson, "purchase.originalJson");
         boolean verified = verifier.verify(productId, key, originalJson, purchase.getSignature());
         if (!verified) {
            Crashlytics.Companion.recordException$default(this.iapCrashlytics, new BillingException(null), false, 2, null);
         }

         return verified;
      } catch (Throwable e) {
         Crashlytics.Companion.recordException$default(this.iapCrashlytics, new BillingException(e), false, 2, null);
         return false;
      }
   }

   /**
    * Only code -1 triggers a new connection; every other code is ignored.
    */
   private final void retryConnectOnError(int code) {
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
    * Disposing the queued refresh only cancels its delivery; a query already sent to the client
    * still calls back and still updates the relay.
    */
   private final void restartRefreshPurchases(pf.a_2 listener) {
      ee.b_2 pending = this.pendingRefresh;
      if (pending != null) {
         pending.dispose();
      }

      this.startRefreshPurchases(listener);
   }

   private final String formatErrorMessage(String tag, int code, String message) {
      return tag + " code [" + code + "] message [" + message + ']';
   }

   @Override
   public q_2 acknowledge(ProductRequest request) {
      n_2.f(request, "request");
      q_2 single = this.getInnerProductDetails2(request.getProductId()).s(ToIapProductDetails.INSTANCE);
      n_2.e(single, "getInnerProductDetails(r…ctDetails()\n            }");
      return single;
   }

   @Override
   public void refreshPurchases(boolean immediate, pf.a_2 onDoneListener) {
      lh.a_2.a.g("IapBilling.GoogleCore refreshPurchases immediate [" + immediate + "] listener [" + (onDoneListener != null) + "]");
      if (immediate) {
         this.restartRefreshPurchases(onDoneListener);
      } else {
         this.queueRefreshPurchases(onDoneListener);
      }
   }

   @Override
   public de.m_2 getState() {
      de.m_2 purchases = this.purchasesRelay.H(ToIapPurchaseMap.INSTANCE);
      n_2.e(purchases, "_purchasesRelay.map { ma…value.toIapPurchase() } }");
      return purchases;
   }

   /**
    * A purchase is forwarded to the listener and then a full refresh is forced, so the relay
    * catches up at once.
    */
   @Override
   public void onPurchase(Purchase purchase) {
      n_2.f(purchase, "purchase");
      this.listener.onSkuDetails(BillingConversionsKt.toIapPurchase(purchase));
      t_2 unit = t_2.a;
      BillingManager.DefaultImpls.refreshPurchases$default(this, true, null, 2, null);
   }

   @Override
   public void onBillingError(String prefix, int code, String message) {
      n_2.f(prefix, "prefix");
      n_2.f(message, "message");
      Crashlytics.Companion.recordException$default(this.iapCrashlytics, new RuntimeException(this.formatErrorMessage(prefix, code, message)), false, 2, null);
      t_2 unit = t_2.a;
      this.retryConnectOnError(code);
   }

   @Override
   public void onResult(String productId, String token, int code, String message) {
      n_2.f(productId, "productId");
      n_2.f(token, "token");
      n_2.f(message, "message");
      Crashlytics.Companion.recordException$default(this.iapCrashlytics, new RuntimeException(this.formatErrorMessage("acknowledgePurchase", code, message)), false, 2, null);
      t_2 unit = t_2.a;
      this.retryConnectOnError(code);
   }

   @Override
   public de.b_2 launchPurchase(Activity activity, String productId) {
      n_2.f(activity, "activity");
      n_2.f(productId, "productId");
      // Loads the product details on the main thread, then launches the flow with the first
      // subscription offer. Products that have no subscription offers fail on the null check.
      de.b_2 completable = q_2.r(productId).m(new ge.g_2() {
         public final u_2 getProductDetails(String it) {
            n_2.f(it, "it");
            return GoogleIapBilling.getProductDetailsFor(GoogleIapBilling.this, it);
         }

         @Override
         public Object apply(Object o) {
            return getProductDetails((String) o);
         }
      }).t(be.b_2.e()).n(new ge.g_2() {
         private static final void launchFlow(ProductDetails details, GoogleIapBilling billing, Activity flowActivity, de.c_2 emitter) {
            n_2.f(details, "$details");
            n_2.f(billing, "this$0");
            n_2.f(flowActivity, "$activity");
            n_2.f(emitter, "emitter");
            List offers = details.getSubscriptionOfferDetails();
            n_2.c(offers);
            String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
            n_2.e(offerToken, "details.subscriptionOfferDetails!![0].offerToken");
            BillingResult billingResult = GoogleIapBilling.getBillingClient(billing)
                  .launchBillingFlow(flowActivity,
                  BillingFlowParams.newBuilder().setProductDetailsParamsList(o_2.e(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(offerToken).build())).build());
            n_2.e(billingResult, "billingClient.launchBill…d()\n                    )");
            int code = billingResult.getResponseCode();
            String message = billingResult.getDebugMessage();
            n_2.e(message, "billingResult.debugMessage");
            lh.a_2.a.f("IapBilling.GoogleCore subscribe [" + code + "] " + message);
            if (code == 0) {
               // Success only means the flow opened; the real outcome comes later through the
               // purchases-updated callback.
               emitter.b();
            } else {
               Crashlytics.Companion.recordException$default(GoogleIapBilling.getIapCrashlytics(billing), new RuntimeException(GoogleIapBilling.formatError(billing, "subscribe", code, message)), false, 2,
                     null);
               emitter.c(new RuntimeException("Flow was not launched"));
            }
         }

         @Override
         public Object apply(Object o) {
            return toFlow((ProductDetails) o);
         }

         public final f_2 toFlow(ProductDetails details) {
            n_2.f(details, "details");
            GoogleIapBilling billing = GoogleIapBilling.this;
            return de.b_2.g(emitter -> launchFlow(details, billing, activity, emitter));
         }
      }).x(ze.a_2.b());
      n_2.e(completable, "override fun subscribe(a…scribeOn(Schedulers.io())");
      return completable;
   }

   /**
    * Purchases-updated callback. Code 0 goes through processing, and only unknown codes also try
    * to reconnect.
    */
   @Override
   public void g(BillingResult billingResult, List purchases) {
      n_2.f(billingResult, "billingResult");
      int code = billingResult.getResponseCode();
      String message = billingResult.getDebugMessage();
      n_2.e(message, "billingResult.debugMessage");
      String purchasesText;
      if (purchases != null) {
         purchasesText = o_2.L((Iterable)purchases, null, null, null, 0, null, null, 63, null);
      } else {
         purchasesText = null;
      }

      lh.a_2.a.a("IapBilling.GoogleCore onPurchasesUpdated: [" + code + "] message [" + message + "], purchases: " + purchasesText);
      switch(code) {
      case 0:
         this.processPurchases(purchases, "response");
         break;
      case 1:
         this.listener.onPurchasesUpdated(BillingError.Cancelled.INSTANCE);
         break;
      case 5:
         this.listener.onPurchasesUpdated(new BillingError.WrappedError(new RuntimeException("Developer error: " + message)));
         break;
      case 7:
         this.listener.onPurchasesUpdated(BillingError.UnknownError.INSTANCE);
         break;
      default:
         this.listener.onPurchasesUpdated(new BillingError.WrappedError(new RuntimeException("Other error [" + code + "]: " + message)));
         t_2 unit = t_2.a;
         this.retryConnectOnError(code);
      }

   }

   @Override
   public q_2 querySkus(List requests) {
      n_2.f(requests, "requests");
      SkuDetailsRepository repo = this.productRepo;
      Iterable requestItems = (Iterable)requests;
      Collection productIds = new ArrayList(o_2.t(requestItems, 10));
      for (ProductRequest request : (Iterable<ProductRequest>)requestItems) {
         productIds.add(request.getProductId());
      }

      // Passed as varargs. The copy gives the repository its own array.
      String[] ids = (String[])productIds.toArray(new String[0]);
      q_2 single = repo.getSkuDetails(Arrays.copyOf(ids, ids.length)).s(ToIapProductDetailsList.INSTANCE);
      n_2.e(single, "productRepo.getProductDe…toIapProductDetails() } }");
      return single;
   }

   public static final BillingClient getBillingClient(GoogleIapBilling billing) {
      return billing.billingClient;
   }

   public static final String formatError(GoogleIapBilling billing, String tag, int code, String message) {
      return billing.formatErrorMessage(tag, code, message);
   }

   public static final Crashlytics getIapCrashlytics(GoogleIapBilling billing) {
      return billing.iapCrashlytics;
   }

   public static final q_2 getProductDetailsFor(GoogleIapBilling billing, String productId) {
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

   public static final void scheduleReconnectFor(GoogleIapBilling billing, long delay) {
      billing.scheduleReconnect(delay);
   }

   public static final void setLastError(GoogleIapBilling billing, String error) {
      billing.lastError = error;
   }

   public static final void queryPurchases(GoogleIapBilling billing, String type, pf.a_2 onDoneListener) {
      billing.queryPurchasesAsync(type, onDoneListener);
   }
}
