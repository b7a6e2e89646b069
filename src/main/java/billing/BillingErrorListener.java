/*
 * Receives billing failures as a title, numeric response code and message.
 */
package billing;

public interface BillingErrorListener {
    void onBillingError(String title, int code, String message);
}
