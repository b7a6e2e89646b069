package configs;

import app.billing.IapPrice;
import app.billing.IapProduct;
import app.billing.SubscriptionPeriod;

/**
 * A subscription product as the app knows it before the store answers: id, period, trial days
 * and list price.
 */
public final class DefaultProduct implements IapProduct {
    private final String id;
    private final SubscriptionPeriod type;
    private final int days;
    private final double price;

    public DefaultProduct(String id, SubscriptionPeriod type, int days, double price) {
        this.id = id;
        this.type = type;
        this.days = days;
        this.price = price;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SubscriptionPeriod getType() {
        return type;
    }

    @Override
    public IapPrice getIntroductoryPrice() {
        return IapPrice.Unavailable.instance;
    }

    @Override
    public int getDays() {
        return days;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "[" + id + ":" + type + ":" + price + "]";
    }
}
