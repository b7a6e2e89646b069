package com.evrimex.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.evrimex.data.local.IAPKeyStorage;
import com.evrimex.data.local.ProductStorage;
import com.evrimex.data.local.UserStorage;
import com.evrimex.data.web.IAPCrashlytics;
import com.evrimex.data.web.IAPServer;
import com.evrimex.model.DefaultSettings;
import com.evrimex.model.response.ProductDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.danlew.android.joda.JodaTimeAndroid;

import timber.log.Timber;

public final class DIAPCore implements BillingProcessor.IBillingHandler {

    private final static String LOG_TAG = "DIAP_CORE";

    private final static int MAX_PACKAGES_PER_PRODUCT = 11;


    private final ProductStorage productStorage;
    private final IAPBillingManager bpManager;
    private final EventsManager eventsManager;
    private final IAPConverter converter;
    private final IAPServer server;
    private final String label;


    /*  control flag for preventing multiple
        Purchase flows at the one time
     */
    private volatile Disposable purchaseFlow;

    public DIAPCore(Context context, DefaultSettings defaultSettings, String label) {
        JodaTimeAndroid.init(context);
        Gson gson = new GsonBuilder().create();
        IAPKeyStorage keyStorage = new IAPKeyStorage(context);
        this.label = label;
        converter = new IAPConverter(context);
        productStorage = new ProductStorage(keyStorage, gson, defaultSettings);
        bpManager = new IAPBillingManager(context, new UserStorage(keyStorage), defaultSettings, this);
        server = new IAPServer(productStorage, context, gson);
        eventsManager = new EventsManager(keyStorage, productStorage, server, label, this);
        eventsManager.checkEvents();
    }

    /**
     * Main method to make a purchase of any product and any package
     * automatically taking the data and not allowing duplicate transactions
     *
     * @param activity Activity context for Google API
     * @param product  Product label to work with
     */
    public synchronized void purchase(Activity activity, String product) {
        //checking purchase flow in process
        if (purchaseFlow != null) return;
        //beginning of new single flow
        purchaseFlow = Single.just(product)
                .subscribeOn(Schedulers.io())
                .flatMap(this::loadProductDetails)
                .map(ProductDetails::getPackNumber)
                .map(packNumber -> getProductPackage(packNumber, product))
                .doOnEvent((s, th) -> finishPurchaseFlow())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productPackage -> makePurchase(activity, productPackage),
                        this::purchaseFlowError);
    }

    /**
     * Launch the purchase process
     *
     * @param activity       Activity context for Google API
     * @param productPackage Product package to purchase
     */
    private void makePurchase(Activity activity, String productPackage) {
        bpManager.purchaseProduct(activity, productPackage);
    }

    private void purchaseFlowError(Throwable e) {
        IAPCrashlytics.fullLogException(e);
    }

    /**
     * Reset control flag variable
     */
    private void finishPurchaseFlow() {
        purchaseFlow = null;
    }


    /**
     * Calling server or use locally saved product details
     *
     * @param product Product label
     * @return Single with ProductDetails
     */
    public synchronized Single<ProductDetails> loadProductDetails(String product) {
        Timber.tag(LOG_TAG).i("Load details");
        if (eventsManager.needRequestGetProductDetails()) {
            return server.getProductDetails(product, 2500L)
                    .doOnSuccess(pd -> productStorage.saveProductDetails(product, pd))
                    .doOnSuccess(pd -> eventsManager.setNeedGetProductDetails(false))
                    .onErrorReturn(th -> flowbackToLocal(th, product));
        } else {
            return Single.just(getProductDetails(product));
        }
    }

    /**
     * Local version for getting product package
     *
     * @param packNumber Package number from server
     * @param product    Product label
     * @return Product package string
     */
    private String getProductPackage(int packNumber, String product) {
        if (packNumber == -1) {
            return converter.getDefaultProductPackage(product);
        } else {
            return converter.getProductPackage(product, packNumber);
        }
    }

    /**
     * Method to flow back if server does not work
     *
     * @param e       Server error
     * @param product Product label
     * @return ProductDetails
     */
    private ProductDetails flowbackToLocal(Throwable e, String product) {
        IAPCrashlytics.fullLogException(e);
        return getProductDetails(product);
    }

    /**
     * Check all packages(locally saved) for purchase for
     * received product for checking if user have purchased
     * this product.
     *
     * @param product Product label
     * @return True is product have any active purchase
     */
    public boolean isPurchased(String product) {
        if (bpManager.isAppUpgradedWithBackup(converter.getDefaultProductPackage(product)))
            return true;
        for (int i = 0; i < MAX_PACKAGES_PER_PRODUCT; i++) {
            if (bpManager.isAppUpgradedWithBackup(converter.getProductPackage(product, i)))
                return true;
        }
        return false;
    }

    /**
     * Getter for local product details
     *
     * @param product Product label
     * @return ProductDetails
     */
    public ProductDetails getProductDetails(String product) {
        return productStorage.getProductDetails(product, true);
    }

    /**
     * Method to add custom BillingHandler for receiving purchase info
     *
     * @param listener Custom BillingHandler
     */
    public void addListener(BillingProcessor.IBillingHandler listener) {
        bpManager.addListener(listener);
    }

    /**
     * Method to remove custom BillingHandler
     *
     * @param listener Custom BillingHandler
     */
    public void removeListener(BillingProcessor.IBillingHandler listener) {
        bpManager.removeListener(listener);
    }

    @Override
    public void onProductPurchased(String productPackage, TransactionDetails details) {
        try {
            productStorage.saveRequestAfterPurchase(productPackage,
                    details.purchaseInfo.purchaseData.orderId,
                    details.purchaseInfo.purchaseData.purchaseToken,
                    details.purchaseInfo.purchaseData.purchaseTime.getTime());
            eventsManager.setNeedRequestAfterPurchase(true).checkEvents();
            bpManager.isAppUpgradedWithBackup(productPackage);
        } catch (Exception e) {
            Timber.e(e);
            IAPCrashlytics.logException(e);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int i, Throwable throwable) {
    }

    @Override
    public void onBillingInitialized() {
        isPurchased(label);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return bpManager.handleActivityResult(requestCode, resultCode, data);
    }

    public Observable<Boolean> observeProduct(String product) {
        isPurchased(product);
        return bpManager.observeStatus();
    }
}
