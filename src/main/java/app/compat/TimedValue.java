/*
 * Bundles a name, a count and a timestamp as public fields set once.
 */
package app.compat;

public final class TimedValue {

    public final long timestamp;

    public final String name;

    public final int count;

    /**
     * Arguments come in name, count, timestamp order, not the field order.
     */
    public TimedValue(final String name, final int count, final long timestamp) {

        this.count = count;
        this.name = name;
        this.timestamp = timestamp;
    }

}
