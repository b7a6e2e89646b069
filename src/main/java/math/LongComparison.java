/*
 * Three-way signed comparison of two longs, returning -1, 0 or 1.
 */
package math;

public abstract class LongComparison {
    public static int compare(long x, long y) {
        return x < y ? -1 : x > y ? 1 : 0;
    }
}
