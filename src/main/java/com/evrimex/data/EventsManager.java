package com.evrimex.data;

import android.util.Pair;

import com.evrimex.data.local.IAPKeyStorage;
import com.evrimex.data.local.ProductStorage;
import com.evrimex.data.web.IAPCrashlytics;
import com.evrimex.data.web.IAPServer;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class EventsManager {

    private final static String LOG_TAG = "DIAP_EVENTS";

    //Keys for getting and saving event booleans to storage
    private final static String EVENT_GET_PRODUCT_INFO = "event_get_product";
    private final static String EVENT_REQUEST_AFTER_PURCHASE = "event_after_purchase";
    private final static String EVENT_REQUEST_REPORT158 = "event_report_158";

    //Default dummy label without any data from DIAP
    private final static String NO_LABEL = "no_label";


    private final ProductStorage productStorage;
    private final IAPKeyStorage storage;
    private final DIAPCore diapCore;
    private final IAPServer server;
    private final String LABEL;
    private Disposable checking;

    //Events in the exact queue sequence
    private String[] EVENTS = new String[]{
            EVENT_GET_PRODUCT_INFO,
            EVENT_REQUEST_AFTER_PURCHASE,
            EVENT_REQUEST_REPORT158
    };


    public EventsManager(IAPKeyStorage storage, ProductStorage productStorage, IAPServer server, String label, DIAPCore diapCore) {
        this.storage = storage;
        this.productStorage = productStorage;
        this.server = server;
        this.LABEL = label;
        this.diapCore = diapCore;
    }

    /**
     * Stopping events checking process
     */
    private void releaseProcess() {
        if (checking != null && !checking.isDisposed()) {
            checking.dispose();
        }
        checking = null;
    }

    // 02 SET AFTER RECEIVING GOOD DATA FROM DIA
    public EventsManager setNeedGetProductDetails(boolean val) {
        storage.saveBoolean(EVENT_GET_PRODUCT_INFO, val);
        //If we updated product info
        //we don`t need any REPORT158 EVENT
        setNeedRequestReport(false);
        return this;
    }

    //02 SET BEFORE CHECKING PROCESS BEGIN
    public EventsManager setNeedRequestAfterPurchase(boolean val) {
        storage.saveBoolean(EVENT_REQUEST_AFTER_PURCHASE, val);
        //If we requested AFTER PURCHASE
        //we don`t need any REPORT158 EVENT
        setNeedRequestReport(false);
        return this;
    }

    //02 SET AFTER RECEIVING GOOD DATA FROM DIA (OR IF WE DONT NEED MORE EVENTS)
    private void setNeedRequestReport(boolean val) {
        storage.saveBoolean(EVENT_REQUEST_REPORT158, val);
    }


    //01 CHECK BEFORE FLOWS
    public boolean needRequestGetProductDetails() {
        return storage.getBoolean(EVENT_GET_PRODUCT_INFO, true);
    }

    //02 CHECK BEFORE EVENT STARTING
    private boolean needRequestAfterPurchase() {
        return storage.getBoolean(EVENT_REQUEST_AFTER_PURCHASE, false);
    }

    //02 CHECK BEFORE EVENT STARTING
    private boolean needRequestReport() {
        return storage.getBoolean(EVENT_REQUEST_REPORT158, true);
    }


    /**
     * Method to start checking events process
     */
    public void checkEvents() {
        if (checking != null) return;
        List<Single<String>> observables = new ArrayList<>();
        for (String event : EVENTS) {
            if (isEventRequiredLabel(event)) {
                addEvent(observables, event, LABEL);
            } else {
                addEvent(observables, event, NO_LABEL);
            }
        }
        checking = Single.concat(observables)
                .subscribeOn(Schedulers.io())
                .subscribe(this::eventChecked, this::eventError, this::eventCheckingEnded);
    }

    /**
     * Method to create event and add it to queue
     *
     * @param observables List of all events
     * @param event       Event string code
     * @param label       Label to work with
     */
    private void addEvent(List<Single<String>> observables, String event, String label) {
        Single<String> observable = Single.just(new Pair<>(event, label)).flatMap(data -> {
            if (isEventUndone(data.first)) {
                return doEvent(data.first, data.second).doOnSuccess(this::eventDone);
            } else {
                return Single.just(data.first);
            }
        });
        observables.add(observable);
    }

    private boolean isEventUndone(String event) {
        boolean need;
        switch (event) {
            case EVENT_GET_PRODUCT_INFO:
                need = needRequestGetProductDetails();
                break;
            case EVENT_REQUEST_AFTER_PURCHASE:
                need = needRequestAfterPurchase();
                break;
            case EVENT_REQUEST_REPORT158:
                need = needRequestReport();
                break;
            default:
                need = false;
        }
        Timber.tag(LOG_TAG).d("Is event %s undone? - %s", event, need);
        return need;
    }


    /**
     * Method to check if event need product label for processing
     *
     * @param event Event string code
     */
    private boolean isEventRequiredLabel(String event) {
        switch (event) {
            case EVENT_GET_PRODUCT_INFO:
                return true;
            case EVENT_REQUEST_AFTER_PURCHASE:
            case EVENT_REQUEST_REPORT158:
            default:
                return false;
        }
    }


    private Single<String> doEvent(String event, String label) {
        Timber.tag(LOG_TAG).d("Do event %s for label %s", event, label);
        switch (event) {
            case EVENT_GET_PRODUCT_INFO:
                return server.getProductDetails(label, 10000L)
                        .doOnSuccess(productDetails -> productStorage.saveProductDetails(label, productDetails))
                        .map(pd -> event);
            case EVENT_REQUEST_AFTER_PURCHASE:
                return server.afterPurchase(10000L).toSingleDefault(event);
            case EVENT_REQUEST_REPORT158:
                return server.sendReport(10000, diapCore.isPurchased(LABEL)).toSingleDefault(event);
            default:
                return Single.error(new Throwable("Unknown event"));
        }
    }


    private void eventDone(String event) {
        Timber.tag(LOG_TAG).d("Event done %s", event);
        switch (event) {
            case EVENT_GET_PRODUCT_INFO:
                setNeedGetProductDetails(false);
                setNeedRequestAfterPurchase(false);
            case EVENT_REQUEST_AFTER_PURCHASE:
                setNeedRequestAfterPurchase(false);
            case EVENT_REQUEST_REPORT158:
                setNeedRequestReport(false);
                break;
        }
    }

    private void eventChecked(String event) {
        Timber.tag(LOG_TAG).d("Event checked %s", event);
    }

    private void eventError(Throwable e) {
        Timber.tag(LOG_TAG).e(e);
        IAPCrashlytics.logException(e);
        releaseProcess();
    }


    private void eventCheckingEnded() {
        Timber.tag(LOG_TAG).d("Checking ended");
        releaseProcess();
    }


}
