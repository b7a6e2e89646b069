package app.packages;

import app.billing.BillingMarker;
import app.billing.IapProduct;

/**
 * The subscription packages offered by the paywalls: the regular (main) product and the yearly one.
 */
public final class AcrSubPackages implements BillingMarker {
    private final IapProduct regularProduct;
    private final IapProduct yearlyProduct;

    public AcrSubPackages(IapProduct regularProduct, IapProduct yearlyProduct) {
        this.regularProduct = regularProduct;
        this.yearlyProduct = yearlyProduct;
    }

    /** The main product, the one a single-plan paywall sells. */
    public IapProduct getProduct() {
        return regularProduct;
    }

    public IapProduct getRegularProduct() {
        return regularProduct;
    }

    public IapProduct getYearlyProduct() {
        return yearlyProduct;
    }
}
