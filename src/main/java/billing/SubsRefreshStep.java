/*
 * Middle step of a purchase refresh: after the subscription query answers, it starts the query for
 * one-time ("inapp") products and hands the caller's callback to InAppRefreshStep. The callback
 * therefore runs only after both queries have answered.
 */
package billing;

import timber.log.Timber;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SubsRefreshStep extends Lambda implements Function0 {
   final Function0 callback;

   final GoogleIapBilling billing;

   SubsRefreshStep(Function0 callback, GoogleIapBilling billing) {
      super(0);
      this.callback = callback;
      this.billing = billing;
   }

   public final void onSubsDone() {
      Timber.i("IapBilling.GoogleCore startRefreshPurchases SUBS DONE listener [" + (this.callback != null) + "]");
      GoogleIapBilling.queryPurchases(this.billing, "inapp", new InAppRefreshStep(this.callback));
   }

   @Override
   public Object invoke() {
      this.onSubsDone();
      return Unit.INSTANCE;
   }
}
