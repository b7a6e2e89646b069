/*
 * Holds an ordered list of ad network entries built from a server JSON response, loads them, and
 * tells a listener about ready ads in waterfall order. load picks one of two paths: load every
 * entry at once, or load groups one after another by priority. Both paths store each result in an
 * array indexed by waterfall position. Both advance a shared cursor so that onAdLoaded follows
 * position order rather than finishing order. After a group or the whole list finishes, fill
 * statuses go to the analytics object and a JSON fill report goes out over a websocket from the
 * server object. The nested Gson deserializer builds the list and gives the entries contiguous
 * positions; the loading flag blocks a second load until stopLoading clears it.
 */
package com.rennetec;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.WaterfallAnalytics;
import com.rennetec.consent.ConsentStorage;
import com.rennetec.network.Ad;
import com.rennetec.network.AdRequest;
import com.rennetec.network.Facebook;
import com.rennetec.network.doubleduck.Dfp;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * RenneTec ad waterfall
 */

class Waterfall extends ArrayList<Ad> {

    /**
     * JSON keys for the fill report built in sendReport; POSITION_KEY is also read from each
     * server item in the deserializer.
     */
    private static final String POSITION_KEY = "position";
    private static final String FILL_KEY = "fill";
    private static final String ITEMS_KEY = "items";
    private static final String TAG_KEY = "tag";
    private static final String EXTRA_DETAILS_KEY = "extra";
    private static final String SDK_VERSION_KEY = "sdkVersion";
    private static final String TYPE_KEY = "type";
    /**
     * Goes under TYPE_KEY at the top level of the report, while each report item uses TYPE_KEY for
     * its network name.
     */
    private static final String FILL_REPORT_TYPE = "fillReport";

    private static String TAG = "Rennetec_Waterfall";

    /**
     * Gets onAdLoaded and onAdFailed, and is asked whether it already holds an ad of a given class
     * or a splash-eligible ad.
     */
    private final InnerAdListener adListener;

    private final WaterfallAnalytics analytics;

    /**
     * Set by load and cleared by stopLoading; while it is true, load returns at once.
     */
    private boolean loading = false;

    /**
     * Set only by the second constructor, which leaves ttl at 0 and the list empty.
     */
    private boolean failed = false;

    /**
     * Stored and returned through getTTL and setTTL; the loading code does not read it.
     */
    private long ttl;

    /**
     * Defaults to true; the deserializer may overwrite it from "priorityEnabled", and load uses it
     * to choose between grouped and all-at-once loading.
     */
    private boolean priorityGroupsEnabled = true;

    /**
     * Provides the websocket that sendReport uses for the fill report.
     */
    private Server server;

    /**
     * Public constructor
     *
     * @param ttl time to live from server
     */
    public Waterfall(Server server, long ttl, WaterfallAnalytics analytics, InnerAdListener adListener) {
        this.server = server;
        this.ttl = ttl;
        this.analytics = analytics;
        this.adListener = adListener;
    }

    public Waterfall(Server server, boolean failed, WaterfallAnalytics analytics, InnerAdListener adListener){
        this.server = server;
        this.failed = failed;
        this.analytics = analytics;
        this.adListener = adListener;
    }

    public boolean isFailed(){
        return failed;
    }

    public void setPriorityGroupsEnabled(boolean priorityGroupsEnabled) {
        this.priorityGroupsEnabled = priorityGroupsEnabled;
    }

    /**
     * The request array and the cursor are sized for the whole list, so all groups share one array
     * indexed by waterfall position. Example: entries with priorities 0, 0 and 5 load as a group
     * of two ads, then a group of one.
     */
    public synchronized void loadByPriority(Bundle data) {
        loadByGroups(
                groupsByPriority().values().iterator(),
                new AdRequest[this.size()],
                new AtomicInteger(),
                this.size(),
                data
        );
    }

    /**
     * Loads one group in parallel. On completion it either stops or calls itself with the same
     * iterator for the next group. current is the next waterfall position whose result may notify
     * the listener; all is the size of the whole list.
     */
    private void loadByGroups(Iterator<List<Ad>> iterator, final AdRequest[] mRequests, final AtomicInteger current, final int all, Bundle data) {
        // Reached once every group has been tried without stopping, and at once for an empty
        // waterfall, so the listener still gets onAdFailed.
        if(!iterator.hasNext()) {
            Timber.tag(TAG).i("No fill for you ;) byGroups");
            stopLoading();
            adListener.onAdFailed();
            return;
        }

        final List<Ad> nets = iterator.next();

        StringBuilder log = new StringBuilder("New group:\n");

        for (Ad ad:nets) {
            log.append(ad.getNetworkName()).append("\n");
        }

        Timber.tag(TAG).i("loadByGroups %s", log.toString());

        // The report range for this group starts from the cursor value taken here. The completion
        // step scans the positions of the ads in this group.
        int startPos = current.get();

        // flatMap emits results in finishing order, not position order. An ad whose class the
        // listener already holds is not loaded and yields a not-loaded request. A timeout or error
        // becomes a not-loaded request, so one network cannot end the group's stream before
        // completion.
        Observable.range(0, nets.size())
                .flatMap(position -> {
                    Ad ad = nets.get(position);
                    boolean hasAd = adListener.hasAd(ad.getClass());
                    Timber.tag(TAG).i("loadByGroups hasAd %s %s", hasAd, ad.getClass());
                    return hasAd ?
                            Observable.just(new AdRequest(nets.get(position), false))
                            :
                            ad.load(data).timeout(RenneTec.AD_LOADING_TIMEOUT, TimeUnit.MILLISECONDS)
                                    .onErrorReturn(throwable -> {
                                        RennetecCrashlyticsUtils.logException(throwable);
                                        return new AdRequest(nets.get(position), false);
                                    })
                                    .subscribeOn(Schedulers.computation());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(request -> {
                    // Runs on the main thread and stores each result at its waterfall position;
                    // only the result at the cursor position drives notifications.
                    int position = request.getAd().getPosition();
                    if (position >= 0 && position <= all) {
                        mRequests[position] = request;
                        Timber.tag(TAG).i(mRequests[position].getAd().getNetworkName() + " loaded: " + mRequests[position].isLoaded() + " pos: " + position + " current: " + current.get());
                        // A result ahead of the cursor waits in the array until the earlier
                        // positions have arrived.
                        if (position != current.get())
                            return;
                        if (request.isLoaded())
                        {
                            Timber.tag(TAG).w("OnAdReady loadByGroups " + mRequests[current.get()].getAd().getNetworkName());
                            adListener.onAdLoaded(mRequests[current.get()].getAd());
                        }

                        // A loaded splash-eligible ad keeps the cursor at its own position, so
                        // later arrivals no longer chain notifications.
                        if(request.isLoaded() && request.getAd().isAllowedOnSplash())
                            return;

                        // Moves the cursor over results that are already stored and notifies for
                        // each loaded one, stopping at an empty slot or at the end. Example: with
                        // all=3, results for 2 and then 1 are only stored. When 0 arrives not
                        // loaded, the cursor moves to 1 and then 2, notifying for each loaded one,
                        // and ends at 3.
                        while (current.incrementAndGet() < all && mRequests[current.get()] != null) {

                            if(mRequests[current.get()].isLoaded()){

                                Timber.tag(TAG).w("OnAdReady(Chain) loadByGroups %s", mRequests[current.get()].getAd().getNetworkName());
                                adListener.onAdLoaded(mRequests[current.get()].getAd());
                            }

                        }

                    }
                })
                .doOnComplete(() -> {

                    Timber.tag(TAG).w("Stop loadingChunkByGroups? start %s end %s list %s nets %s", startPos, current.get(), mRequests.length, nets.size());

                    // startPos was captured when the group began, so the event covers exactly this
                    // group's range.
                    reportAdRequest(startPos, nets);

                    boolean stopLoading = false;

                    // Reads the stored request at each group ad's position and stops at the first
                    // loaded, splash-eligible one.
                    for(Ad groupAd : nets) {
                        int position = groupAd.getPosition();

                        Timber.tag(TAG).i("Position %s %s loaded %s %s splash %s", position, mRequests[position].isLoaded(), mRequests[position].getAd().getAdName(), mRequests[position].getAd().getPosition(), mRequests[position].getAd().isAllowedOnSplash());

                        if (mRequests[position].isLoaded() && mRequests[position].getAd() != null && mRequests[position].getAd().isAllowedOnSplash()) {
                            stopLoading = true;
                            break;
                        }
                    }

                    // Loading also stops if the listener already holds a splash ad. Otherwise the
                    // next priority group starts; onAdFailed comes only when the iterator runs
                    // out.
                    if(stopLoading |= adListener.hasAdForSplash()) {
                        stopLoading();
                    } else {
                        loadByGroups(iterator, mRequests, current, all, data);
                    }


                    // Sent after every group and covers every filled slot so far, so results from
                    // earlier groups appear again in later reports.
                    sendReport(mRequests);
                })
                .subscribe(
                        adRequest -> {
                            // nothing to do
                        },
                        RennetecCrashlyticsUtils::logException
                );

    }

    /**
     * The event name uses a 1-based range, for example startPos 2 with three ads gives
     * "request_ad_3_5". The two lists pair each ad name with its status. Any exception is only
     * logged.
     */
    private void reportAdRequest(int startPos, List<Ad> nets) {

        try {
            String event = "request_ad_" + (startPos+1) + "_" + (startPos + nets.size());

            List<String> networks = new ArrayList<>();

            List<String> fillStatuses = new ArrayList<>();

            for(Ad net:nets){

                networks.add(net.getAdName());

                String fillStatus;
                if(net.isLoaded()){
                    fillStatus = "Fill";
                } else{
                    String error = net.getLastError();
                    // TextUtils.isEmpty covers both null and "", so an ad with no recorded error
                    // is reported as "No Fill (Timeout)".
                    fillStatus = "No Fill " + (TextUtils.isEmpty(error) ? "(Timeout)" : ("(" + error + ")"));
                }

                fillStatuses.add(fillStatus);
            }

            analytics.sendEvent(event,networks,fillStatuses);
        } catch (Exception e){
            Timber.tag(TAG).e(e);
        }
    }

    private void stopLoading() {
        Timber.tag(TAG).w("Stop loading");
        loading = false;
    }

    /**
     * TreeMap keeps keys in ascending order, so the lowest priority number loads first, and each
     * group keeps list order. Example: priorities 5, 0, 5 give {0:[second], 5:[first, third]}.
     */
    private synchronized Map<Integer, List<Ad>> groupsByPriority() {
        Map<Integer, List<Ad>> groups = new TreeMap<>();

        for (Ad ad : this) {
            if (groups.get(ad.getPriority()) == null) {
                groups.put(ad.getPriority(), new ArrayList<>());
            }
            groups.get(ad.getPriority()).add(ad);
        }

        return groups;
    }

    /**
     * Entry point: a call made while a load is in progress is ignored rather than queued.
     */
    public synchronized void load(Bundle data) {

        Timber.tag(TAG).w("try to load: loading?- %s", loading);
        if (loading) {
            return;
        }

        loading = true;

        Timber.tag(TAG).w("loading priority? %s %s", ttl, priorityGroupsEnabled);

        if(priorityGroupsEnabled) {
            loadByPriority(data);
        } else {

            // Loads every entry at once; the cursor logic is the same as in loadByGroups, over the
            // whole list.
            int all = this.size();
            final AtomicInteger current = new AtomicInteger();
            final AdRequest[] mRequests = new AdRequest[all];

            Observable.range(0, all)
                    .flatMap(position -> {
                        Ad ad = this.get(position);
                        boolean hasAd = adListener.hasAd(ad.getClass());
                        Timber.tag(TAG).i("load hasAd %s %s", hasAd, ad.getClass());
                        return hasAd ?
                                Observable.just(new AdRequest(this.get(position), false))
                                :
                                ad.load(data).timeout(RenneTec.AD_LOADING_TIMEOUT, TimeUnit.MILLISECONDS)
                                        .onErrorReturn(throwable -> {
                                            RennetecCrashlyticsUtils.logException(throwable);
                                            return new AdRequest(this.get(position), false);
                                        })
                                        .subscribeOn(Schedulers.computation());
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(request -> {
                        int position = request.getAd().getPosition();
                        if (position >= 0 && position <= all) {
                            mRequests[position] = request;
                            Timber.tag(TAG).i(mRequests[position].getAd().getNetworkName() + " " + mRequests[position].isLoaded());
                            if (position != current.get())
                                return;
                            if (request.isLoaded()) {
                                Timber.tag(TAG).i("OnAdReady load " + mRequests[current.get()].getAd().getNetworkName());
                                adListener.onAdLoaded(mRequests[current.get()].getAd());
                            }

                            if(request.isLoaded() && request.getAd().isAllowedOnSplash())
                                return;

                            while (current.incrementAndGet() < all && mRequests[current.get()] != null) {

                                if(mRequests[current.get()].isLoaded()){

                                    Timber.tag(TAG).i("OnAdReady(Chain) load" + mRequests[current.get()].getAd().getNetworkName());
                                    adListener.onAdLoaded(mRequests[current.get()].getAd());
                                }

                            }

                        }
                    })
                    .doOnError(e -> {
                        Timber.tag(TAG).e(e.getMessage());
                    })
                    .doOnComplete(() -> {

                        Timber.tag(TAG).w("Stop loadingFullB start %s end %s nets %s", 0, current.get(), all);

                        // The whole waterfall is reported as one range starting at startPos 0, so
                        // the event name is "request_ad_1_<size>".
                        reportAdRequest( 0, this);

                        // On this path the flag is cleared on completion whether or not anything
                        // filled.
                        stopLoading();

                        boolean noFill = true;

                        for(int position=0; position < 0+all; position++) {

                            Timber.tag(TAG).i("Position %s %s loaded %s %s splash %s", position, mRequests[position].isLoaded(), mRequests[position].getAd().getAdName(), mRequests[position].getAd().getPosition(), mRequests[position].getAd().isAllowedOnSplash());

                            if (mRequests[position].isLoaded() && mRequests[position].getAd() != null && mRequests[position].getAd().isAllowedOnSplash()) {
                                noFill = false;
                                break;
                            }
                        }

                        // The non-short-circuit & always calls hasAdForSplash. onAdFailed fires
                        // only when no stored request is a loaded splash-eligible ad and the
                        // listener holds no splash ad.
                        if(noFill & !adListener.hasAdForSplash()) {

                            Timber.tag(TAG).i("No fill for you ;)");
                            adListener.onAdFailed();
                        }

                        sendReport(mRequests);
                    })
                    .subscribe(
                            adRequest -> {
                                // nothing to do
                            },
                            RennetecCrashlyticsUtils::logException
                    );

        }

    }

    /**
     * Builds the JSON off the main thread, skipping null slots, and hands a listener to
     * server.socket; onOpen sends the report once and closes the socket. The emitter completes
     * whatever happens on the socket, and nothing uses the emitted value.
     */
    private void sendReport(final AdRequest[] requests){

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                JSONObject report = new JSONObject();
                try {
                    report.put(TYPE_KEY, FILL_REPORT_TYPE);
                    report.put(SDK_VERSION_KEY, 8);
                    JSONArray array = new JSONArray();
                    for (AdRequest request : requests) {
                        if (request == null) {
                            continue;
                        }
                        JSONObject object = new JSONObject();
                        object.put(TYPE_KEY, request.getAd().getNetworkName());
                        object.put(POSITION_KEY, request.getAd().getPosition());
                        object.put(FILL_KEY, request.isLoaded());
                        object.put(TAG_KEY, request.getAd().getLastTag());
                        // The extra key is written only when the ad supplies details.
                        if(request.getAd().getExtraDetailsForReport() != null) {
                            object.put(EXTRA_DETAILS_KEY, request.getAd().getExtraDetailsForReport());
                        }
                        array.put(object);
                    }
                    report.put(ITEMS_KEY, array);
                    Timber.tag(TAG).i(report.toString());
                    server.socket(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            super.onOpen(webSocket, response);
                            try {
                                webSocket.send(report.toString());
                            } catch (Exception e){
                                RennetecCrashlyticsUtils.logException(e);
                            }
                            // Code 1000 is the normal-closure status of the WebSocket protocol.
                            webSocket.close(1000, null);
                        }

                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            super.onMessage(webSocket, text);
                            Timber.tag(TAG).i("Report onMessage %s", text);
                        }

                        @Override
                        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                            super.onFailure(webSocket, t, response);

                            // Closes the socket after a failure as well, with the same
                            // normal-closure code.
                            webSocket.close(1000, null);
                        }
                    });
                } catch (Exception e) {
                    RennetecCrashlyticsUtils.logException(e);
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    /**
     * @return true if the waterfall is currently loading.
     */
    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Sets the TTL
     */
    public void setTTL(long ttl) {
        this.ttl = ttl;
    }

    /**
     * Shows the specified ad, or the next loaded ad if it fails
     */
    public void showAd(Ad ad) {
        // show runs on the main looper. If it throws, later entries are scanned by list index
        // starting after this ad's position, and the first loaded one is shown through another
        // post, which can cascade further. Example: size 4, ad 1 throws, ad 2 is not loaded, ad 3
        // is loaded, so showAd(ad 3) runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                ad.show();
            } catch (Exception e) {
                RennetecCrashlyticsUtils.logException(e);

                int all = size();
                int current = ad.getPosition();

                while (++current < all) {
                    Ad nextAd = get(current);
                    if (nextAd.isLoaded()) {
                        showAd(nextAd);
                        break;
                    }
                }
            }
        });
    }

    public long getTTL() {
        return this.ttl;
    }

    /**
     * Gson deserializer that turns the server response into a Waterfall; it captures everything
     * each ad needs to be built.
     */
    static class Deserialize implements JsonDeserializer<Waterfall> {
        private static final String CHARTBOOST = "chartboost";
        private static final String INMOBI = "inmobi";
        private static final String MOPUB = "mopub";
        private static final String APPLOVIN = "applovin";
        private static final String FLURRY = "flurry";
        private static final String STARTAPP = "startapp";
        private static final String DFP = "dfp";
        private static final String FACEBOOK = "facebook";
        private static final String IRONSOURCE = "ironsource";
        private static final String AMAZONADS = "amazonads";
        private static final String UNITYADS = "unityads";
        private static final String TAG = "WaterfallDeserializer";

        private final Activity activity;
        private final InnerAdListener adListener;
        private final String apiToken;
        private final ConsentStorage consentStorage;
        private final Server server;
        private final WaterfallAnalytics analytics;

        /**
         * Public constructor
         */
        public Deserialize(Activity activity,
                           Server server,
                           String apiToken,
                           ConsentStorage consentStorage,
                           InnerAdListener adListener,
                           WaterfallAnalytics analytics) {
            this.activity = activity;
            this.server = server;
            this.apiToken = apiToken;
            this.consentStorage = consentStorage;
            this.adListener = adListener;
            this.analytics = analytics;
        }

        /**
         * Gson method to deserialize JSON to this object
         *
         * Iterates over the JSON items and converts them to Ad objects
         */
        @Override
        public Waterfall deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The response must hold a "waterfall" object, and everything below reads from it.
            JsonObject object = json.getAsJsonObject().get("waterfall").getAsJsonObject();
            if (object != null) {
                RennetecCrashlyticsUtils.setString("status", object.toString());
            }
            // For a non-success status the message is logged. If "isFatalError" is true, an empty
            // waterfall comes back with ttl from the response, or 15 when absent.
            if (object == null || object.get("status") == null || !object.get("status").getAsString().equals("success")) {
               String msg = null;
                try {
                    msg = object.get("msg").getAsString();
                } catch (Exception e) {
                    RennetecCrashlyticsUtils.logException(e);
                }
                Timber.tag(TAG).e("Fatal error: %s", msg);
                Timber.tag(TAG).e("Contact Rennetec support for any inquiry - support@adsupport.example");
                if(object.has("isFatalError") && object.get("isFatalError").getAsBoolean()) {
                    long maxRetryTime = object.has("ttl") ? object.get("ttl").getAsLong() : 15;
                    return new Waterfall(server, maxRetryTime, analytics, adListener);
                }
            }

            // "ttl" must be present here, and priorityEnabled is applied before the status is
            // checked again.
            Waterfall waterfall = new Waterfall(server, object.get("ttl").getAsLong(), analytics, adListener);
            if (object.has("priorityEnabled")) {
                try {
                    waterfall.setPriorityGroupsEnabled(object.get("priorityEnabled").getAsBoolean());
                } catch (Exception e) {
                    RennetecCrashlyticsUtils.logException(e);
                }
            }

            // A non-success, non-fatal response returns the configured but empty waterfall.
            if(object.get("status") == null || !object.get("status").getAsString().equals("success")) {
                return waterfall;
            }

            JsonArray items = object.get("items").getAsJsonArray();
            Timber.tag(TAG).i(object.toString());
            // Counts skipped items, either unknown types or items that threw, so later positions
            // shift down. Example: positions 0, 1, 2 with item 1 skipped give the kept ads
            // positions 0 and 1.
            int break_count = 0;
            for (int i = 0, items_len = items.size(); i < items_len; i++) {
                try {
                    JsonObject item = items.get(i).getAsJsonObject();

                    Ad ad = null;

                    // Only two type strings build an ad; any other type leaves ad null, and the
                    // item is counted as skipped.
                    switch (item.get("type").getAsString()) {
                        case DFP:
                            ad = new Dfp(activity, this.server, item, this.apiToken, consentStorage);
                            break;
                        case FACEBOOK:
                            ad = new Facebook(activity, item);
                            break;
                    }
                    if (ad != null) {
                        ad.setAdListener(adListener);
                        // Set the JSON values
                        ad.setWaterfallPosition(item.get(POSITION_KEY).getAsInt() - break_count);
                        ad.setNetworkName(item.get("type").getAsString());
                        // Priority defaults to 0, which puts items without it into the first
                        // group.
                        int priority = item.has("priority") ? item.get("priority").getAsInt() : 0;
                        ad.setPriority(priority);

                        // Add the setup block to the waterfall
                        waterfall.add(ad);
                        // continue skips the skip-count increment for an ad that was kept.
                        continue;
                    }

                } catch (Exception e) {
                    RennetecCrashlyticsUtils.logException(e);
                }
                break_count++;
            }
            // Sort the blocks by their position
            Collections.sort(waterfall, (b1, b2) -> {
                // Sorts ascending by position; getPosition returns an object, compared with
                // compareTo.
                return b1.getPosition().compareTo(b2.getPosition());
            });
            // Renumbers entries to their list index so positions run from 0 to size-1. The loaders
            // use them as array indices and showAd as list indices. Example: positions 0, 2, 5
            // become 0, 1, 2.
            for (int i = 0, max = waterfall.size(); i < max; i++) {
                try {
                    if (waterfall.get(i).getPosition() != i) {
                        waterfall.get(i).setWaterfallPosition(i);
                    }
                } catch (Exception ex) {
                    RennetecCrashlyticsUtils.logException(ex);
                }
            }
            return waterfall;
        }

    }

}
