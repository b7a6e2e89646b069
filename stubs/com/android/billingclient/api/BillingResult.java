// Stand-in for Play Billing (com.android.billingclient:billing, not rebuilt here): only the members the app calls.
package com.android.billingclient.api;

/** Response code (0 OK, 1 USER_CANCELED, ...) with a debug message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult(" + responseCode + ", " + debugMessage + ")";
    }
}
