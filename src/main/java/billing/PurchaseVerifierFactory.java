package billing;

import pf.a_2;

import qf.o_2;

/**
 * Supplies the lazy verifier, which is created on first use and not while the billing object is
 * being built.
 */
final class PurchaseVerifierFactory extends o_2 implements a_2 {
   public static final PurchaseVerifierFactory INSTANCE = new PurchaseVerifierFactory();

   PurchaseVerifierFactory() {
      super(0);
   }

   @Override
   public final PurchaseVerifier invoke() {
      return new PurchaseVerifier();
   }
}
