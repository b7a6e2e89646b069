/*
 * Lists the three billing periods a subscription product can carry: weekly, monthly or yearly.
 */
package app.billing;

public enum SubscriptionPeriod {
    WEEK,
    MONTH,
    YEAR;

    private SubscriptionPeriod() {
    }
}
