/*
 * Value holder pairing a String.format pattern with the DecimalFormat that renders the number put
 * into it; CurrencyFormatter uses it for currencies with custom output. Equality and hashing cover
 * both fields, so two templates match only when the pattern text and the DecimalFormat both
 * compare equal.
 */
package app.billing5;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

final class CurrencyTemplate {
    /**
     * Expected to hold one %s, which receives the number formatted by decimalFormat.
     */
    private final String template;
    private final DecimalFormat decimalFormat;

    public CurrencyTemplate(String template, DecimalFormat decimalFormat) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(decimalFormat, "decimalFormat");
        this.template = template;
        this.decimalFormat = decimalFormat;
    }

    public final DecimalFormat getDecimalFormat() {
        return this.decimalFormat;
    }

    public final String getTemplate() {
        return this.template;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurrencyTemplate)) {
            return false;
        }
        CurrencyTemplate currencyTemplate = (CurrencyTemplate) obj;
        if (!Intrinsics.areEqual(this.template, currencyTemplate.template)) {
            return false;
        }
        return Intrinsics.areEqual(this.decimalFormat, currencyTemplate.decimalFormat);
    }

    public int hashCode() {
        // Combines the two field hashes with the usual multiplier of 31, consistent with equals.
        return (this.template.hashCode() * 31) + this.decimalFormat.hashCode();
    }

    public String toString() {
        return "CurrencyTemplate(template=" + this.template + ", decimalFormat=" + this.decimalFormat + ')';
    }
}
