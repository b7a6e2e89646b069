package app.purchase;

import android.app.Activity;

import app.billing.IapProduct;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Purchase side of the billing service: launches the store purchase of a product and reports
 * purchase errors (each value is a failure of a running purchase).
 */
public interface PurchaseController {
    Observable<Throwable> observeErrors();

    Completable launchPurchaseFlow(Activity activity, IapProduct product);
}
