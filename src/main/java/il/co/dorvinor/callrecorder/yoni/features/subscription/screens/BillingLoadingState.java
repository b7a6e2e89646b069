/*
 * Closed set of loading-indicator states: the private constructor allows only the nested Hidden
 * and Visible subclasses. Hidden is a singleton with identity equality, and Visible carries an int
 * message.
 */
package il.co.dorvinor.callrecorder.yoni.features.subscription.screens;

public abstract class BillingLoadingState {
    private BillingLoadingState() {
    }

    public static final class Hidden extends BillingLoadingState {
        public static final BillingLoadingState.Hidden INSTANCE = new BillingLoadingState.Hidden();

        private Hidden() {
            super();
        }
    }

    public static final class Visible extends BillingLoadingState {
        private final int message;

        public Visible(int message) {
            super();
            this.message = message;
        }

        public final int getMessage() {
            return message;
        }

        /**
         * Equality and hashCode use only message, so new Visible(5) equals any other new
         * Visible(5) and both hash to 5.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BillingLoadingState.Visible)) {
                return false;
            }
            BillingLoadingState.Visible that = (BillingLoadingState.Visible) other;
            return message == that.message;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(message);
        }

        @Override
        public String toString() {
            return "Visible(message=" + message + ")";
        }
    }
}
