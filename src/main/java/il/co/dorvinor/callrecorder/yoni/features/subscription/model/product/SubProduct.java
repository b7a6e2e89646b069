/*
 * Lists subscription products, each with a store id, trial length, period kind and default price
 * value. At class load they are indexed by id and sorted into an all list, a monthly list and a
 * yearly list. With the one MONTH constant declared, listMonths and listAll each hold SUB_MONTH_3
 * and listYears is empty.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.model.product;

import il.co.dorvinor.callrecorder.yoni.features.subscription.model.SubType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum SubProduct {
    SUB_MONTH_3("acr.premium.sub", 3, SubType.MONTH, 2.99),
    ;

    private static Map<String, SubProduct> map = new HashMap<>();
    private static List<SubProduct> SUBSCRIPTIONS_ALL = new ArrayList<>();
    private static List<SubProduct> SUBSCRIPTIONS_MONTHS = new ArrayList<>();
    private static List<SubProduct> SUBSCRIPTIONS_YEARS = new ArrayList<>();

    static {
        for (SubProduct product : SubProduct.values()) {
            map.put(product.getId(), product);
            SUBSCRIPTIONS_ALL.add(product);
            // A constant whose type is neither MONTH nor YEAR lands only in the map and the all
            // list.
            if (product.getType() == SubType.MONTH) {
                SUBSCRIPTIONS_MONTHS.add(product);
            } else if (product.getType() == SubType.YEAR) {
                SUBSCRIPTIONS_YEARS.add(product);
            }
        }
    }

    private final String subId;
    /**
     * Zero or less means no trial, because hasTrial tests for a value above 0. SUB_MONTH_3 holds
     * 3, so its hasTrial is true.
     */
    private final int trialPeriod;
    private final SubType type;
    private final double defValue;

    SubProduct(String subId, int trialPeriod, SubType type, double defValue) {
        this.subId = subId;
        this.trialPeriod = trialPeriod;
        this.type = type;
        this.defValue = defValue;
    }

    public static List<SubProduct> listAll() {
        return SUBSCRIPTIONS_ALL;
    }

    public static List<SubProduct> listMonths() {
        return SUBSCRIPTIONS_MONTHS;
    }

    public static List<SubProduct> listYears() {
        return SUBSCRIPTIONS_YEARS;
    }

    /**
     * Returns null when no constant has this id.
     */
    public static SubProduct ofId(String id) {
        return map.get(id);
    }

    public double getDefValue() {
        return defValue;
    }

    public String getId() {
        return subId;
    }

    public int getTrialPeriod() {
        return trialPeriod;
    }

    public SubType getType() {
        return type;
    }

    public boolean hasTrial() {
        return trialPeriod > 0;
    }

    public boolean isMonthly() {
        return type == SubType.MONTH;
    }

    public boolean isYearly() {
        return type == SubType.YEAR;
    }

    @Override
    public String toString() {
        return String.format("[%s:%s]", this.name(), subId);
    }
}
