/*
 * Abstract base for Entity implementations; its static finish ignores its argument and always
 * throws NullPointerException.
 */
package app.base;

import entity.Entity;

public abstract class BaseEntity implements Entity {

    public static final void finish(BaseEntity item) {
        throw new NullPointerException();
    }
}
