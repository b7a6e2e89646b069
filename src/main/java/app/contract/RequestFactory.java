package app.contract;

import app.billing.IapProduct;

import app.flow.FlowResult;

import java.util.List;

/**
 * Builds flow requests for no product, for one product, or for a list.
 */
public interface RequestFactory {

  FlowResult createDefaultRequest();

  FlowResult createRequest(IapProduct product);

  FlowResult createBatchRequest(List products);

}
