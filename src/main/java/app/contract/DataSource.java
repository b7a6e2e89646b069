package app.contract;

import app.billing.BillingState;

import app.flow.FlowResult;

public interface DataSource {

  /**
   * Returns a FlowResult for a load, with the cached BillingState as a separate accessor.
   */
  FlowResult loadData();

  BillingState getCache();

}
