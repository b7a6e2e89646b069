package billing;

import cf.t_2;

import pf.a_2;

import qf.o_2;

/**
 * The last step of a refresh. It calls the callback once, if there is one.
 */
final class InAppRefreshStep extends o_2 implements a_2 {
   final a_2 callback;

   InAppRefreshStep(a_2 callback) {
      super(0);
      this.callback = callback;
   }

   public final void onInAppDone() {
      lh.a_2.a.f("IapBilling.GoogleCore startRefreshPurchases IN-APP DONE listener [" + (this.callback != null) + "]");
      a_2 listener = this.callback;
      if (listener != null) {
         listener.invoke();
      }

   }

   @Override
   public Object invoke() {
      this.onInAppDone();
      return t_2.a;
   }
}
