/*
 * Component contract exposing six services, built from a BillingComponent through
 * ComponentBuilder, which must be given that component before build().
 */
package app.di4;

import app.billing.di.BillingComponent;
import app.contract.ActivityCallbacks;
import app.contract.ActivityLauncher;
import app.contract.DataSource;
import app.contract.RequestFactory;
import app.contract.ResponseProvider;
import app.contract.StateProvider;

public interface AppComponent {

  DataSource getNetworkClient();
  RequestFactory getCacheStore();
  ResponseProvider getAuthService();
  StateProvider  getConfigStore();
  ActivityCallbacks getSyncWorker();


  ActivityLauncher  getFeatureGate();


  /**
   * build() depends on appComponent() having been called first.
   */
  interface ComponentBuilder {
    ComponentBuilder appComponent(BillingComponent appComponent);
    AppComponent build();
  }
}
