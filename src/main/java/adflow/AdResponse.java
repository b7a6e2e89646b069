package adflow;

/**
 * Outcome of one flow's load.
 */
public abstract class AdResponse {

    private AdResponse() {
    }

    /** The flow holds a loaded ad. */
    public static final class Success extends AdResponse {
        private final AdFlow ad;

        public Success(AdFlow ad) {
            this.ad = ad;
        }

        public AdFlow getAd() {
            return ad;
        }

        @Override
        public String toString() {
            return "Success(ad=" + ad.getName() + ")";
        }
    }

    /** The flow could not load an ad. */
    public static final class Failure extends AdResponse {
        private final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

        @Override
        public String toString() {
            return "Failure(error=" + error + ")";
        }
    }
}
