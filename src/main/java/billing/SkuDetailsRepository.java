/*
 * Resolves billing product details for a set of product ids and keeps an in-memory cache keyed by
 * product id. Each subscription splits the requested ids into cached hits and ids to load. It
 * emits immediately when nothing is missing, and otherwise queries the billing client for the
 * missing ids as subscriptions. The query callback reports errors to the listener, caches what
 * came back and emits the cached hits followed by the loaded items.
 */
package billing;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

import io.reactivex.Single;

public final class SkuDetailsRepository {
    private final BillingClient billingClient;
    private final BillingErrorListener listener;
    /**
     * Shared across all calls and written from the query callback, so it is a concurrent map.
     */
    private final ConcurrentHashMap<String, ProductDetails> cache;

    public SkuDetailsRepository(BillingClient billingClient, BillingErrorListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
        this.cache = new ConcurrentHashMap<>();
    }

    public final Single<List<ProductDetails>> getSkuDetails(String... productIds) {
        // Nothing runs until the Single is subscribed, and each subscription repeats the lookup
        // and may query again.
        return Single.create(emitter -> {
            // Works on a snapshot, so entries added by another call's callback during this loop do
            // not change the split.
            Map<String, ProductDetails> details = new java.util.HashMap<>(cache);
            List<ProductDetails> cached = new ArrayList<>();
            List<String> loadIds = new ArrayList<>();

            // Example: ids ["a", "b"] with only "a" cached gives cached [a] and loadIds [b]. A
            // repeated id is added once per occurrence.
            for (String id : productIds) {
                ProductDetails item = details.get(id);
                if (item != null) {
                    cached.add(item);
                } else {
                    loadIds.add(id);
                }
            }

            Logger.Companion.debug("IapBilling.GoogleCore getSkuDetails: " +
                    "\ncached: [" + CollectionsKt.joinToString(cached, ", ", "", "", -1, "...", null) + "]" +
                    "\nloadIds:[" + CollectionsKt.joinToString(loadIds, ", ", "", "", -1, "...", null) + "]"
            );

            // With no ids, or when all ids are cached, the result is emitted without contacting
            // the billing client.
            if (loadIds.isEmpty()) {
                emitter.onSuccess(CollectionsKt.toList(cached));
            } else {
                List<QueryProductDetailsParams.Product> products = new ArrayList<>(loadIds.size());
                for (String id : loadIds) {
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType("subs")
                            .build());
                }
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                        .setProductList(products)
                        .build();

                billingClient.queryProductDetailsAsync(params, (result, list) -> {
                    // Response codes fall into an "unexpected" group and an "expected" group that
                    // are both reported to the listener, while 0 is only logged and any other code
                    // is ignored. Whatever the code, the callback still caches the returned list
                    // and emits success.
                    switch (result.getResponseCode()) {
                        case 7:
                        case 8:
                        case 1:
                        case -2:
                            listener.onBillingError("getSkuDetails unexpected", result.getResponseCode(), result.getDebugMessage());
                            break;
                        case 0:
                            Logger.Companion.info(
                                    "IapBilling.GoogleCore onSkuDetailsResponse: [" + result.getResponseCode() + "] " + result.getDebugMessage()
                            );
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 2:
                        case 3:
                        case -1:
                            listener.onBillingError("getSkuDetails expected", result.getResponseCode(), result.getDebugMessage());
                            break;
                        default:
                            break;
                    }
                    // Only the returned items are cached, so an id the store does not return is
                    // queried again on the next call and is absent from the emitted list.
                    for (ProductDetails productDetails : list) {
                        cache.put(productDetails.getProductId(), productDetails);
                    }
                    // Already cached entries come first, followed by the freshly loaded ones
                    emitter.onSuccess(CollectionsKt.plus(cached, list));
                });
            }
        });
    }
}
