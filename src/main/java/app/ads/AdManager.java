/*
 * Chooses and shows interstitial ads from three ad flows tried in a fixed priority order.
 * Construction initialises every flow at once and, whether that succeeds or fails, sets inited and
 * replays any loadAd call made earlier. loadAd tries the flows one after another, each capped at
 * 10 seconds, and keeps the first success in loadedAd; showAd shows it and clears it once shown.
 * The manager is also the AnalyticsListener handed to every flow and forwards each callback to its
 * registered listeners.
 */
package app.ads;

import android.content.Context;

import adflow.AdFlow;
import adflow.AdResponse;

import ads.AdManagerInterstitial;
import ads.AdMobInterstitial;
import ads.MobileAdsHelper;

import analytics.AnalyticsListener;
import adconsent.ConsentStorage;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import logging.Logger;

import io.reactivex.Observable;

import util.ErrorReporter;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AdManager implements Disposable, AnalyticsListener {
    /**
     * Receivers of the forwarded callbacks; duplicates are kept, so a listener added twice hears
     * each event twice.
     */
    private final List listeners;
    /**
     * Built once in the constructor; its order is the order loadAd tries the flows in.
     */
    private final List adFlows;
    /**
     * Becomes true once initialisation ends, successfully or not; before that loadAd only records
     * the request.
     */
    private boolean inited;
    /**
     * Set when loadAd is called before init; markInited reads it to start the deferred load.
     */
    private boolean showRequested;
    /**
     * Non-null and not disposed while a load runs; once the single succeeds or fails its observer
     * reports disposed, so isLoading turns false again.
     */
    private Disposable loadDisposable;
    private Disposable initDisposable;
    /**
     * Ad ready to show; set on a successful load, cleared when shown or when refreshIfStale finds
     * it stale.
     */
    private AdFlow loadedAd;
    private static final String TAG = AdManager.class.getSimpleName();
    public static final TagFormatter Companion = new TagFormatter();

    public AdManager(Context context, ConsentStorage consentStorage, MobileAdsHelper mobileAdsHelper) {
        listeners = (List) new ArrayList();
        // The first and third flows are both AdManagerInterstitial and differ only in the final
        // argument, 8 versus 0; each flow receives this manager as its AnalyticsListener.
        adFlows = CollectionsKt.listOf(new AdFlow[]{(AdFlow) (new AdManagerInterstitial(context, (AnalyticsListener) this, consentStorage, mobileAdsHelper, 8)), (AdFlow) (new AdMobInterstitial(context, (AnalyticsListener) this, consentStorage, mobileAdsHelper)), (AdFlow) (new AdManagerInterstitial(context, (AnalyticsListener) this, consentStorage, mobileAdsHelper, 0))});
        // Initialises all flows in parallel on io threads and collects one name/result pair per
        // flow; flatMapSingle emits in completion order, so the logged list may not follow adFlows
        // order.
        initDisposable = Observable.fromIterable((Iterable) adFlows)
                .flatMapSingle(AdLoadedObservableMapper.INSTANCE)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    public final void handleResults(List it) {
                        Logger.Companion.debug("Ads inited: " + CollectionsKt.joinToString((Iterable) it, ", ", "", "", -1, "...", (Function1) PairFormatter.INSTANCE));
                        markInited();
                    }

                    @Override
                    public void accept(Object p0) {
                        this.handleResults((List) p0);
                    }
                }, new Consumer() {
                    public final void handleError(Throwable it) {
                        ErrorReporter.report(it);
                        // Init failures still mark the manager inited, so a pending or later
                        // loadAd is not blocked.
                        markInited();
                    }

                    @Override
                    public void accept(Object p0) {
                        this.handleError((Throwable) p0);
                    }
                });
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Runs before every loaded check; an ad failing isFresh(1200000L) is reported and forgotten,
     * which lets the next loadAd start a fresh load.
     */
    private final void refreshIfStale() {
        boolean needRefresh = loadedAd != null && !loadedAd.isFresh(1200000L);
        if (needRefresh) {
            Logger.Companion logger = Logger.Companion;
            String tag = TAG;
            logger.tag(tag).warn("need refresh");
            ErrorReporter.report(new Throwable("need refresh"));
            loadedAd = null;
        }
    }

    /**
     * Not a pure query: through isAdLoaded it may drop a stale loadedAd.
     */
    public boolean hasLoadedAd() {
        return isAdLoaded(false);
    }

    /**
     * firstOrError signals NoSuchElementException when every flow finished without a success; that
     * case is logged as ads not loaded, then reported like any other error.
     */
    private final void reportError(Throwable error) {
        if (error instanceof NoSuchElementException) {
            Logger.Companion logger = Logger.Companion;
            String tag = TAG;
            logger.tag(tag).warn("Ads aren't loaded");
        }

        ErrorReporter.report(error);
    }

    /**
     * Called on the main thread from the init subscribers; replays a loadAd requested before init
     * finished.
     */
    private final void markInited() {
        inited = true;
        if (showRequested) {
            loadAd();
        }

    }

    private final boolean isAdLoaded(boolean log) {
        refreshIfStale();
        if (log) {
            Logger.Companion logger = Logger.Companion;
            String tag = TAG;
            logger.tag(tag).debug("isAdLoaded");
        }

        return loadedAd != null ? loadedAd.isLoaded() : false;
    }

    private final boolean isLoading() {
        return loadDisposable != null && !loadDisposable.isDisposed();
    }

    /**
     * Before init this only remembers the call. After init it starts a load only when no ad is
     * loaded and none is in flight, so repeated calls during a load do nothing.
     */
    public void loadAd() {
        if (!inited) {
            showRequested = true;
            Logger.Companion logger = Logger.Companion;
            String tag = TAG;
            logger.tag(tag).error("Attempt to use not inited ads");
        } else {
            boolean loaded = hasLoadedAd();
            boolean loading = isLoading();
            Logger.Companion logger = Logger.Companion;
            String tag = TAG;
            logger.tag(tag).debug("try to load: loaded [" + loaded + "] loading [" + loading + "]");
            if (!loaded && !loading) {
                logger.tag(tag).warn("start loading");
                // Concat subscribes to the wrapped flows one by one; takeUntil passes the first
                // success and stops, and firstOrError yields it or NoSuchElementException.
                // Example: flow one times out after 10 s and becomes a Failure that the filter
                // drops, flow two succeeds, so flow two's ad is stored and flow three is never
                // loaded.
                loadDisposable = Observable.just(adFlows)
                        .flatMap(ListToObservableMapper.INSTANCE)
                        .map(AdFlowRetryMapper.INSTANCE)
                        .toList()
                        .flatMapObservable(AdListConcatMapper.INSTANCE)
                        .takeUntil(AdResponseSuccessFilter.INSTANCE)
                        .filter(AdResponseValidFilter.INSTANCE)
                        .map(AdResponseCastMapper.INSTANCE)
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            public final void onResponse(AdResponse.Success adResponse) {
                                updateLoadedAd(adResponse);
                            }

                            @Override
                            public void accept(Object p0) {
                                this.onResponse((AdResponse.Success) p0);
                            }
                        }, new Consumer() {
                            public final void onError(Throwable throwable) {
                                reportError(throwable);
                            }

                            @Override
                            public void accept(Object p0) {
                                this.onError((Throwable) p0);
                            }
                        });
            }
        }

    }

    private final void updateLoadedAd(AdResponse.Success adResponse) {
        Logger.Companion logger = Logger.Companion;
        String tag = TAG;
        logger.tag(tag).debug("updateLoadedAd %s", adResponse);
        loadedAd = adResponse.getAd();
    }

    /**
     * Returns false when nothing is stored. The ad is cleared only if its show() returned true, so
     * a failed show leaves it for another attempt.
     */
    public boolean showAd() {
        Logger.Companion logger = Logger.Companion;
        String tag = TAG;
        logger.tag(tag).debug("show %s", loadedAd);
        boolean shown = loadedAd != null ? loadedAd.show() : false;
        if (shown) {
            loadedAd = null;
        }

        return shown;
    }

    /**
     * Cancels init and any running load; an init cancelled this way never calls markInited.
     */
    @Override
    public void dispose() {
        if (initDisposable != null) {
            initDisposable.dispose();
        }

        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

    }

    /**
     * True when neither subscription is still running, which also holds after both finished on
     * their own without dispose().
     */
    @Override
    public boolean isDisposed() {
        boolean initRunning = initDisposable != null && !initDisposable.isDisposed();
        if (!initRunning) {
            boolean loadRunning = loadDisposable != null && !loadDisposable.isDisposed();
            if (!loadRunning) {
                return true;
            }
        }

        return false;
    }

    public boolean addListener(AnalyticsListener listener) {
        return listeners.add(listener);
    }

    /**
     * Each of these forwarding methods passes the flow's callback unchanged to every listener, in
     * the order they were added.
     */
    @Override
    public void onAdClosed() {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            AnalyticsListener listener = (AnalyticsListener) iterator.next();
            listener.onAdClosed();
        }

    }

    @Override
    public void onAdLoaded(String placement) {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            AnalyticsListener listener = (AnalyticsListener) iterator.next();
            listener.onAdLoaded(placement);
        }

    }

    @Override
    public void onAdImpression(String placement) {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            AnalyticsListener listener = (AnalyticsListener) iterator.next();
            listener.onAdImpression(placement);
        }

    }

    @Override
    public void onAdFailed() {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            AnalyticsListener listener = (AnalyticsListener) iterator.next();
            listener.onAdFailed();
        }

    }

    @Override
    public void onAdClicked(String placement) {
        Iterator iterator = listeners.iterator();

        while (iterator.hasNext()) {
            AnalyticsListener listener = (AnalyticsListener) iterator.next();
            listener.onAdClicked(placement);
        }

    }

    /**
     * Builds tags from TAG, e.g. format("load") gives "AdManager_load" since TAG is the simple
     * class name.
     */
    public static final class TagFormatter {
        private TagFormatter() {
        }

        public final String format(String suffix) {
            return AdManager.getTag() + "_" + suffix;
        }
    }
}
