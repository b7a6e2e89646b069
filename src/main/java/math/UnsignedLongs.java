/*
 * Unsigned 64-bit arithmetic on signed longs. Comparison works by flipping the sign bit. Division
 * corrects an estimate made on the halved dividend. Radix formatting splits off the last digit
 * with unsigned steps, then finishes with signed arithmetic.
 */
package math;

import common.Preconditions;

public abstract class UnsignedLongs {
    public static int compareUnsigned(long a, long b) {
        // For example, -1 (unsigned 2^64-1) against 1: flipped, they become Long.MAX_VALUE and
        // Long.MIN_VALUE + 1, so -1 compares greater.
        return LongComparison.compare(flipSignBit(a), flipSignBit(b));
    }

    public static long divideUnsigned(long dividend, long divisor) {
        long result;
        // A divisor of 2^63 or more fits at most once, so the quotient is 0 or 1; a zero divisor
        // throws ArithmeticException from the signed division below.
        if (divisor < 0L) {
            result = (compareUnsigned(dividend, divisor) < 0) ? 0 : 1;
        } else {
            if (dividend >= 0L) {
                result = dividend / divisor;
            } else {
                // Halving the dividend makes it non-negative, and the doubled estimate is at most
                // one short, which the remainder check adds back. For 2^64-1 over 10, the estimate
                // is 1844674407370955160, the remainder is 15, so the result is
                // 1844674407370955161.
                long quotient = ((dividend >>> 1) / divisor) << 1;
                result = quotient
                        + (compareUnsigned(dividend - (quotient * divisor), divisor) < 0
                        ? 0 : 1);
            }
        }
        return result;
    }

    // Flipping the sign bit maps unsigned order onto signed order
    private static long flipSignBit(long a) {
        return a ^ Long.MIN_VALUE;
    }

    public static String toUnsignedString(long x) {
        return toUnsignedStringWithRadix(x, 10);
    }

    public static String toUnsignedStringWithRadix(long x, int radix) {
        Preconditions.checkArgument(
                radix >= Character.MIN_RADIX && radix <= Character.MAX_RADIX,
                "radix (%s) must be between Character.MIN_RADIX and Character.MAX_RADIX", radix);
        if (x == 0L) {
            return "0";
        } else if (x > 0L) {
            return Long.toString(x, radix);
        } else {
            int bufferSize = 64;
            char[] buf = new char[bufferSize];
            int i = bufferSize;
            final long radix0 = radix;
            final long quotient;
            final long rem;
            // A power-of-two radix is written by masking and unsigned shifting; 64 slots hold the
            // worst case, a negative value in base 2.
            if ((radix0 & (radix0 - 1)) == 0) {
                int shift = Integer.numberOfTrailingZeros(radix);
                int mask = radix - 1;
                do {
                    buf[--i] = Character.forDigit(((int) x) & mask, radix);
                    x >>>= shift;
                } while (x != 0L);
            } else {
                if ((radix0 & 1) == 0) {
                    // Only the first digit needs unsigned division. Halving x and an even radix
                    // keeps the quotient exact: 2^64-1 in base 10 gives 1844674407370955161 with
                    // remainder 5, and the non-negative quotient then goes through plain % and /.
                    long halfRadixQuotient = (x >>> 1) / (radix0 >>> 1);
                    quotient = halfRadixQuotient;
                    rem = x - quotient * radix0;
                } else {
                    quotient = divideUnsigned(x, radix0);
                    rem = x - quotient * radix0;
                }
                buf[--i] = Character.forDigit((int) rem, radix);
                long curQuotient = quotient;
                while (curQuotient > 0L) {
                    buf[--i] = Character.forDigit((int) (curQuotient % radix), radix);
                    curQuotient /= radix;
                }
            }

            return new String(buf, i, bufferSize - i);
        }
    }
}
