/*
 * Wraps one boolean that is fixed at construction and publicly readable.
 */
package app.compat;

public final class BooleanHolder {

    public final boolean value;


    public BooleanHolder(final boolean value) {

        this.value = value;
    }

}
