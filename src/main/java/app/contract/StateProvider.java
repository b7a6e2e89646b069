/*
 * Reports readiness both as an immediate boolean and as an Observable stream.
 */
package app.contract;

import io.reactivex.Observable;

public interface StateProvider {

  boolean isReady();

  Observable<Boolean> getState();

}
