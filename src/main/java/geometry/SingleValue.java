/*
 * Mutable ValueHolder wrapping one int that starts at zero and is set directly.
 */
package geometry;

import values.ValueHolder;

public class SingleValue implements ValueHolder {
    private int value;

    public SingleValue() {}

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
