package com.ads.model;

/**
 * Status of loading ad flow.
 */
public abstract class AdResponseStatus {

    public abstract boolean isSuccess();

    /**
     * Occurs when an ad were loaded successfully.
     */
    public static class Success extends AdResponseStatus {

        @Override
        public boolean isSuccess() {
            return true;
        }
    }

    /**
     * Error. Ad were not loaded.
     */
    public static class Error extends AdResponseStatus {
        public final Throwable error;

        public Error(Throwable error) {
            this.error = error;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public String toString() {
            return "Error{" +
                    "error=" + error +
                    '}';
        }
    }
}
