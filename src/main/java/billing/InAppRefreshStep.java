/*
 * Last step of a purchase refresh, run after the one-time product query answers: it logs and then
 * calls the caller's callback if there is one.
 */
package billing;

import timber.log.Timber;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InAppRefreshStep extends Lambda implements Function0 {
   final Function0 callback;

   InAppRefreshStep(Function0 callback) {
      super(0);
      this.callback = callback;
   }

   public final void onInAppDone() {
      Timber.i("IapBilling.GoogleCore startRefreshPurchases IN-APP DONE listener [" + (this.callback != null) + "]");
      Function0 listener = this.callback;
      // The callback may be null, because refreshPurchases can be called without a listener.
      if (listener != null) {
         listener.invoke();
      }

   }

   @Override
   public Object invoke() {
      this.onInAppDone();
      return Unit.INSTANCE;
   }
}
