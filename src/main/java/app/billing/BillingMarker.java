/*
 * Empty marker interface: types mark themselves by implementing it.
 */
package app.billing;

public interface BillingMarker {
}
