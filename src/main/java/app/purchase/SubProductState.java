/*
 * Hierarchy of the states the repository publishes: NoneState before any product is known,
 * LoadingDetails while a product's details are fetched, and Ready once they arrive.
 * ProductAwareState groups the two states that carry a product, so the selectors can read it
 * without knowing which concrete state they have. Ready and LoadingDetails compare by value on
 * their fields.
 */
package app.purchase;

import app.billing.IapProduct;
import app.billing.SubProductDetails;
import kotlin.jvm.internal.Intrinsics;

public abstract class SubProductState {
    private SubProductState() {
    }

    public SubProductState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Seed state of the repository relay. It holds no data, and the single INSTANCE together with
     * the default identity equals lets every use compare equal.
     */
    public static final class NoneState extends SubProductState {
        public static final NoneState INSTANCE = new NoneState();

        private NoneState() {
            super(null);
        }
    }

    /**
     * Parent of the two states that carry a product. SubProductStateFilter tests for this type, so
     * ProductStateMapper can call getProduct on either subclass.
     */
    public static abstract class ProductAwareState extends SubProductState {
        private ProductAwareState() {
            super(null);
        }

        public ProductAwareState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public abstract IapProduct getProduct();

        /**
         * Final state, holding the product and its loaded details. The constructor requires both
         * to be non-null.
         */
        public static final class Ready extends ProductAwareState {
            private final SubProductDetails details;
            private final IapProduct product;

            public Ready(IapProduct product2, SubProductDetails subProductDetails) {
                super(null);
                Intrinsics.checkNotNullParameter(product2, "product");
                Intrinsics.checkNotNullParameter(subProductDetails, "details");
                this.product = product2;
                this.details = subProductDetails;
            }

            @Override // app.purchase.SubProductState.ProductAwareState
            public IapProduct getProduct() {
                return this.product;
            }

            public final SubProductDetails getDetails() {
                return this.details;
            }

            /**
             * Two Ready states are equal when both product and details are equal, compared with
             * the null-tolerant Intrinsics.areEqual.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Ready)) {
                    return false;
                }
                Ready ready = (Ready) obj;
                if (!Intrinsics.areEqual(this.product, ready.product)) {
                    return false;
                }
                return Intrinsics.areEqual(this.details, ready.details);
            }

            @Override
            public int hashCode() {
                // Mixes the same fields that equals uses: a product hash of 3 and a details hash
                // of 5 give 3*31+5 = 98. Large values wrap around in int arithmetic.
                return (this.product.hashCode() * 31) + this.details.hashCode();
            }

            @Override
            public String toString() {
                IapProduct iapProduct = this.product;
                SubProductDetails subProductDetails = this.details;
                return "Ready(product=" + iapProduct + ", details=" + subProductDetails + ")";
            }
        }

        /**
         * Intermediate state, published before the details request starts and holding only the
         * product.
         */
        public static final class LoadingDetails extends ProductAwareState {
            private final IapProduct product;

            public LoadingDetails(IapProduct product2) {
                super(null);
                Intrinsics.checkNotNullParameter(product2, "product");
                this.product = product2;
            }

            @Override // app.purchase.SubProductState.ProductAwareState
            public IapProduct getProduct() {
                return this.product;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoadingDetails)) {
                    return false;
                }
                // Equality depends only on the product, so two separate LoadingDetails instances
                // for the same product are equal.
                return Intrinsics.areEqual(this.product, ((LoadingDetails) obj).product);
            }

            @Override
            public int hashCode() {
                return this.product.hashCode();
            }

            @Override
            public String toString() {
                IapProduct iapProduct = this.product;
                return "LoadingDetails(product=" + iapProduct + ")";
            }
        }
    }
}
