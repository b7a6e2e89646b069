/*
 * Checks whether a product has been bought through a billing processor, keeping a stored fallback
 * result and a live status stream. The constructor puts the handlers into a shared container
 * before it creates and initializes the processor, so these handlers, and any added later, receive
 * the processor's callbacks. Purchase checks save the result in UserStorage as the inverse "simple
 * user" flag. isAppUpgradedWithBackup pushes each answer into a relay, which observeStatus
 * exposes. Call onDestroy to release the processor.
 */
package com.evrimex.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evrimex.data.local.UserStorage;
import com.evrimex.model.DefaultSettings;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

public class IAPBillingManager {

  public static final String LOG_TAG = "DIAP_BP";

  private final BillingListenersContainer listenersContainer;
  private final BillingProcessor bp;
  private final Context context;
  /**
   * Seeded from the stored flag, so subscribers get a value before any check runs; on a first run
   * the flag reads true, so the status starts as false.
   */
  private final BehaviorRelay<Boolean> lastStatus;
  private final UserStorage userStorage;

  public IAPBillingManager(Context context, UserStorage userStorage,
                           DefaultSettings settings,
                           BillingProcessor.IBillingHandler... handlers) {
    this.context = context;
    this.userStorage = userStorage;

    listenersContainer = new BillingListenersContainer();
    for (BillingProcessor.IBillingHandler handler : handlers) {
      listenersContainer.addListener(handler);
    }
    bp = BillingProcessor.newBillingProcessor(context, settings.licenseKey, listenersContainer);

    bp.initialize();
    lastStatus = BehaviorRelay.createDefault(!userStorage.isSimpleUser());
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    // Releases the processor when the object is collected, as a fallback if onDestroy was never
    // called.
    if (bp != null) bp.release();
  }

  public boolean isAvailable() {
    // The processor must be initialized, the billing service present and subscription updates
    // supported; any exception from these checks counts as unavailable.
    try {
      boolean isPurchaseAvailable = bp.isInitialized();
      boolean isIABAvailable = BillingProcessor.isIabServiceAvailable(context);
      boolean isSubscriptionAvailable = bp.isSubscriptionUpdateSupported();
      return isPurchaseAvailable && isIABAvailable && isSubscriptionAvailable;
    } catch (Exception e) {
      return false;
    }
  }

  public boolean isAppUpgradedWithBackup(String productId) {
    boolean hasPurchases;
    // When billing is unavailable, the last stored result is used instead of a query; either way
    // the answer is emitted to observers.
    if (isAvailable()) {
      hasPurchases = isAppUpgraded(productId);
    } else {
      hasPurchases = !userStorage.isSimpleUser(); //last result
    }
    lastStatus.accept(hasPurchases);

    return hasPurchases;
  }

  public boolean isAppUpgraded(String productId) {
    boolean isLoaded = bp.loadOwnedPurchasesFromGoogle();
    boolean isPurchased = bp.isPurchased(productId);
    // Only a successful refresh updates the stored flag; if loading fails, the method returns
    // false and leaves storage as it was, even if the processor reports the product as purchased.
    if (isLoaded) {
      userStorage.setSimpleUser(!isPurchased);
    }
    return isLoaded && isPurchased;
  }

  public boolean purchaseProduct(Activity activity, String productId) {
    return bp.purchase(activity, productId);
  }

  public void addListener(BillingProcessor.IBillingHandler handler) {
    listenersContainer.addListener(handler);
  }

  public void removeListener(BillingProcessor.IBillingHandler handler) {
    listenersContainer.removeListener(handler);
  }

  public void onDestroy() {
    bp.release();
  }

  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    return bp.handleActivityResult(requestCode, resultCode, data);
  }

  public Observable<Boolean> observeStatus() {
    // Repeated equal values are dropped, so observers see only changes.
    return lastStatus.distinctUntilChanged();
  }
}
