package app.billing;

/**
 * Identifies a store product to query: its id and its subscription period.
 */
public final class ProductIdentifier {
    private final String productId;
    private final SubscriptionPeriod type;

    public ProductIdentifier(String productId, SubscriptionPeriod type) {
        this.productId = productId;
        this.type = type;
    }

    public String getProductId() {
        return productId;
    }

    public SubscriptionPeriod getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ProductIdentifier(productId=" + productId + ", type=" + type + ")";
    }
}
