package app.billing;

/**
 * Read-only view of a purchasable product: id, type, introductory price, days and price.
 */
public interface IapProduct {
    String getId();

    SubscriptionPeriod getType();

    IapPrice getIntroductoryPrice();

    int getDays();

    double getPrice();
}
