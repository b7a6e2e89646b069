package billing;

import cf.t_2;

import pf.a_2;

import qf.o_2;

/**
 * The first step of a refresh: once the subscription query finishes, it starts the in-app query
 * and passes the caller's callback along.
 */
final class SubsRefreshStep extends o_2 implements a_2 {
   final a_2 callback;

   final GoogleIapBilling billing;

   SubsRefreshStep(a_2 callback, GoogleIapBilling billing) {
      super(0);
      this.callback = callback;
      this.billing = billing;
   }

   public final void onSubsDone() {
      lh.a_2.a.f("IapBilling.GoogleCore startRefreshPurchases SUBS DONE listener [" + (this.callback != null) + "]");
      GoogleIapBilling.queryPurchases(this.billing, "inapp", new InAppRefreshStep(this.callback));
   }

   @Override
   public Object invoke() {
      this.onSubsDone();
      return t_2.a;
   }
}
