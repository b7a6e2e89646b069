/*
 * Keeps the Dependency given to its constructor in a final field.
 */
package app.holder;

import common.Dependency;

public class Holder {
    private final Dependency delegate;

    public Holder(Dependency delegate) {
        this.delegate = delegate;
    }
}
