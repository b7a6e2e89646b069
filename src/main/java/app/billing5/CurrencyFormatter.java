/*
 * Formats subscription prices and period names for display. formatPrice uses a hand-made template
 * when the currency code has one in the formatters map (only TRY here); otherwise it uses the
 * default locale's currency format, and it may then strip spaces. formatProductPrice feeds
 * SubProductDetails through the defaults helper. getPeriodName turns a subscription period into a
 * lowercase resource string.
 */
package app.billing5;

import android.content.Context;

import app.billing.SubProductDetails;
import app.billing.SubscriptionPeriod;
import app.di.TextIds;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CurrencyFormatter {
    public static final CurrencyFormatter INSTANCE = new CurrencyFormatter();
    /**
     * Keyed by currency code. TRY prints as "%s TL" with at most two decimals and no trailing
     * zeros, e.g. 49.90 becomes "49.9 TL" where the default locale uses a dot.
     */
    private static final Map formatters = MapsKt.mapOf(TuplesKt.to("TRY", new CurrencyTemplate("%s TL", new DecimalFormat("#.##"))));

    private CurrencyFormatter() {
    }

    private final String formatWithTemplate(CurrencyTemplate currencyTemplate, double price) {
        // The formatted number is the only argument, so it fills the template's single %s.
        String format = String.format(currencyTemplate.getTemplate(), Arrays.copyOf(new Object[]{currencyTemplate.getDecimalFormat().format(price)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
        return format;
    }

    private final String formatWithLocaleCurrency(String currency, double price) {
        // Keeps the default locale's symbols and placement and only swaps in the product's
        // currency. With 0 to 2 fraction digits, 10.0 USD prints as "$10" in a US locale, while
        // 9.99 keeps its cents.
        NumberFormat instance = NumberFormat.getCurrencyInstance();
        instance.setMaximumFractionDigits(2);
        instance.setMinimumFractionDigits(0);
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency.
        instance.setCurrency(Currency.getInstance(currency));
        String format = instance.format(price);
        Intrinsics.checkNotNullExpressionValue(format, "getCurrencyInstance().ru…  format(value)\n        }");
        return format;
    }

    // When bit 4 of the mask is set, keepSpaces falls back to its default of true.
    public static String formatPriceWithDefaults(CurrencyFormatter currencyFormatter, String currency, double price, boolean keepSpaces, int mask, Object marker) {
        // For example, formatProductPrice passes keepSpaces false with mask 4; 4 & 4 is non-zero,
        // so keepSpaces becomes true and spaces survive.
        if ((mask & 4) != 0) {
            keepSpaces = true;
        }
        return currencyFormatter.formatPrice(currency, price, keepSpaces);
    }

    public final String getPeriodName(Context context, SubscriptionPeriod period) {
        String string;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(period, "period");
        switch (period) {
            case WEEK:
                // WEEK has no string here and throws, so only MONTH and YEAR reach the resource
                // lookup.
                throw new RuntimeException("week string is missed");
            case MONTH:
                string = context.getString(TextIds.iap_month);
                break;
            case YEAR:
                string = context.getString(TextIds.iap_year);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     ….iap_year\n        }\n    )");
        // Locale.ROOT keeps the lowercasing independent of the device language, for example
        // Turkish dotted and dotless i rules.
        String lowerCase = string.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        return lowerCase;
    }

    public final String formatProductPrice(SubProductDetails details) {
        Intrinsics.checkNotNullParameter(details, "details");
        return formatPriceWithDefaults(this, details.getCurrency(), details.getPrice(), false, 4, null);
    }

    public final String formatPrice(String currency, double price, boolean keepSpaces) {
        Intrinsics.checkNotNullParameter(currency, "productCurrency");
        // Lookup is by exact code; any code without an entry goes to the locale-based formatter.
        CurrencyTemplate template = (CurrencyTemplate) formatters.get(currency);
        String result = template == null ? formatWithLocaleCurrency(currency, price) : formatWithTemplate(template, price);
        if (keepSpaces) {
            return result;
        }
        // Removes every plain space, e.g. "49.9 TL" becomes "49.9TL"; other whitespace such as a
        // non-breaking space is left as is.
        return result.replace(" ", "");
    }
}
