/*
 * Contract giving billing state as an Observable stream or a cached snapshot.
 */
package app.contract;

import app.billing.BillingState;

import io.reactivex.Observable;

public interface DataSource {

  Observable<BillingState> loadData();

  BillingState getCache();

}
