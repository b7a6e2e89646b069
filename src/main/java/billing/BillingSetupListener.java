/*
 * Handles the outcome of each Play Billing connection attempt that GoogleIapBilling starts. A
 * successful setup on a client that supports subscriptions tells the app listener that billing is
 * ready and asks for a purchase refresh. Every other outcome, and every disconnect, schedules
 * another attempt, so retries go on until setup succeeds. Setup errors are checked against the
 * owner's lastError, so the same error is not sent to Crashlytics twice in a row.
 */
package billing;

import timber.log.Timber;

import app.billing2.BillingManager;
import app.services.Crashlytics;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {
   final GoogleIapBilling billing;

   BillingSetupListener(GoogleIapBilling billing) {
      this.billing = billing;
   }

   /**
    * The error is recorded only when logging is wanted and the text differs from the last one
    * recorded, but the reconnect is scheduled in every case. Two identical code 2 failures in a
    * row record one error and schedule two retries.
    */
   private static final void handleSetupResult(GoogleIapBilling billing, int code, String message, long reconnectDelay, boolean logError) {
      String error = GoogleIapBilling.formatError(billing, "onBillingSetupFinished", code, message);
      if (logError && !Intrinsics.areEqual(GoogleIapBilling.getLastError(billing), error)) {
         GoogleIapBilling.setLastError(billing, error);
         (GoogleIapBilling.getIapCrashlytics(billing)).recordError(new RuntimeException(error));
      }

      GoogleIapBilling.scheduleReconnectFor(billing, reconnectDelay);
   }

   @Override
   public void onBillingSetupFinished(BillingResult billingResult) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      int code = billingResult.getResponseCode();
      String message = billingResult.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(message, "billingResult.debugMessage");
      Timber.w("IapBilling.GoogleCore onBillingSetupFinished code [" + code + "] message [" + message + ']');
      switch(code) {
      case 0:
         if (GoogleIapBilling.isSubscriptionSupportedState(this.billing)) {
            GoogleIapBilling.getListener(this.billing).onBillingReady();
            // Passes immediate = false, so the refresh is queued rather than replacing one that is
            // already queued.
            BillingManager.RefreshDefaults.refreshPurchases(this.billing, false, null, 2, null);
         } else {
            handleSetupResult(this.billing, code, "Subscriptions are not supported", 1000L, true);
         }
         break;
      case 1:
      case 2:
      case 4:
      case 6:
      default:
         handleSetupResult(this.billing, code, message, 500L, true);
         break;
      case 3:
      case 5:
         boolean logError = true;
         // This message only reports a connection already in progress, so it is retried without
         // being recorded.
         if (Intrinsics.areEqual(message, "Client is already in the process of connecting to billing service.")) {
            logError = false;
         }

         handleSetupResult(this.billing, code, message, 1000L, logError);
      }

   }

   @Override
   public void onBillingServiceDisconnected() {
      GoogleIapBilling.scheduleReconnectFor(this.billing, 500L);
   }
}
