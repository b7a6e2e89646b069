/*
 * Builds observable billing requests: a default subscription-info request, a details request for
 * one product, or a batch request over a list of products.
 */
package app.contract;

import app.billing.IapProduct;

import app.billing.ProductDetailsResult;
import app.billing.ProductListResult;
import app.billing.SubsInfo;

import io.reactivex.Observable;

import java.util.List;

public interface RequestFactory {

  Observable<SubsInfo> createDefaultRequest();

  Observable<ProductDetailsResult> createRequest(IapProduct product);

  Observable<ProductListResult> createBatchRequest(List products);

}
