/*
 * Initializer handed to LazyKt.lazy in GoogleIapBilling, so a PurchaseVerifier is created only
 * when getVerifier first runs, once per billing instance.
 */
package billing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PurchaseVerifierFactory extends Lambda implements Function0 {
   public static final PurchaseVerifierFactory INSTANCE = new PurchaseVerifierFactory();

   PurchaseVerifierFactory() {
      super(0);
   }

   @Override
   public final PurchaseVerifier invoke() {
      return new PurchaseVerifier();
   }
}
