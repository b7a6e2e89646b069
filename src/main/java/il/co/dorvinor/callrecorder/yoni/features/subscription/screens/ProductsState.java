/*
 * Closed state for the subscription products: the private constructor keeps subclasses to the
 * nested Loading singleton and Data. Data holds the regular and yearly ProductState entries plus
 * the IapProduct currently selected. It rejects null parts, offers copy and copy$default for
 * making changed instances, and has value equality over all three fields, so two Data built from
 * equal parts compare equal.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

import app.billing.IapProduct;

import app.ui.ProductState;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProductsState {
    private ProductsState() {
    }

    public static final class Loading extends ProductsState {
        /**
         * Loading has no fields and no equals override, so code compares it to INSTANCE by
         * identity.
         */
        public static final ProductsState.Loading INSTANCE = new ProductsState.Loading();

        private Loading() {
            super();
        }
    }

    public static final class Data extends ProductsState {
        private final ProductState regularProduct;
        private final ProductState yearlyProduct;
        private final IapProduct selectedProduct;

        /**
         * Throws on a null argument, so every Data has all three parts present.
         */
        public Data(ProductState regularProduct, ProductState yearlyProduct, IapProduct selectedProduct) {
            super();
            Intrinsics.checkNotNullParameter(regularProduct, "regularProduct");
            Intrinsics.checkNotNullParameter(yearlyProduct, "yearlyProduct");
            Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
            this.regularProduct = regularProduct;
            this.yearlyProduct = yearlyProduct;
            this.selectedProduct = selectedProduct;
        }

        public final ProductState getRegularProduct() {
            return regularProduct;
        }

        public final ProductState getYearlyProduct() {
            return yearlyProduct;
        }

        public final IapProduct getSelectedProduct() {
            return selectedProduct;
        }

        /**
         * The null checks are repeated here because copy builds the instance from caller-supplied
         * values.
         */
        public final ProductsState.Data copy(ProductState regularProduct, ProductState yearlyProduct, IapProduct selectedProduct) {
            Intrinsics.checkNotNullParameter(regularProduct, "regularProduct");
            Intrinsics.checkNotNullParameter(yearlyProduct, "yearlyProduct");
            Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
            return new ProductsState.Data(regularProduct, yearlyProduct, selectedProduct);
        }

        /**
         * In the mask, bit 1 keeps regularProduct, bit 2 keeps yearlyProduct and bit 4 keeps
         * selectedProduct. For example, mask 3 with a new selectedProduct changes only the
         * selection, keeping both plan entries. obj is not read.
         */
        public static ProductsState.Data copy$default(ProductsState.Data data,
                                                      ProductState regularProduct,
                                                      ProductState yearlyProduct,
                                                      IapProduct selectedProduct,
                                                      int i2,
                                                      Object obj) {
            if ((i2 & 1) != 0) {
                regularProduct = data.regularProduct;
            }
            if ((i2 & 2) != 0) {
                yearlyProduct = data.yearlyProduct;
            }
            if ((i2 & 4) != 0) {
                selectedProduct = data.selectedProduct;
            }
            return data.copy(regularProduct, yearlyProduct, selectedProduct);
        }

        @Override
        public String toString() {
            ProductState regular = regularProduct;
            ProductState yearly = yearlyProduct;
            IapProduct selected = selectedProduct;
            return "Data(regularProduct=" + regular + ", yearlyProduct=" + yearly + ", selectedProduct=" + selected + ")";
        }

        @Override
        public int hashCode() {
            // Hashing uses base 31 in field order. For example, hashes r, y and s give
            // (r*31+y)*31+s, matching the three fields compared in equals.
            int value = (regularProduct.hashCode() * 31 + yearlyProduct.hashCode());
            return value * 31 + selectedProduct.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProductsState.Data)) {
                return false;
            }
            ProductsState.Data that = (ProductsState.Data) other;
            // Fields are compared one by one with null-safe equality, and the first mismatch
            // returns false.
            if (!Intrinsics.areEqual(regularProduct, that.regularProduct)) {
                return false;
            }
            if (!Intrinsics.areEqual(yearlyProduct, that.yearlyProduct)) {
                return false;
            }
            if (!Intrinsics.areEqual(selectedProduct, that.selectedProduct)) {
                return false;
            }
            return true;
        }
    }
}
