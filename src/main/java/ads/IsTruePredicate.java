/*
 * Rx predicate that passes a value only when it is Boolean true; a null or non-Boolean value
 * throws from the cast.
 */
package ads;

import io.reactivex.functions.Predicate;

final class IsTruePredicate implements Predicate {

    public static final IsTruePredicate INSTANCE = new IsTruePredicate();

    @Override
    public boolean test(Object value) {
        return this.isTrue(((Boolean) value).booleanValue());
    }

    public final boolean isTrue(boolean it) {
        return it;
    }
}
