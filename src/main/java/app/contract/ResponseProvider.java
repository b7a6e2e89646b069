/*
 * Contract that supplies a billing marker asynchronously as a Single.
 */
package app.contract;

import app.billing.BillingMarker;

import io.reactivex.Single;

public interface ResponseProvider {

  Single<BillingMarker> getResponse();

}
