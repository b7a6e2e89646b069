package ads;

import ge.i_2;

/**
 * Passes only true values, so waiters skip the initial false.
 */
final class IsTruePredicate implements i_2 {

    public static final IsTruePredicate INSTANCE = new IsTruePredicate();

    @Override
    public boolean test(Object value) {
        return this.isTrue(((Boolean) value).booleanValue());
    }

    public final boolean isTrue(boolean it) {
        return it;
    }
}
