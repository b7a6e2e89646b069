package com.ads.model;

import io.reactivex.Single;

/**
 * Ad flow to describe what to do.
 */
public abstract class AdFlow {

    /**
     * Timestamp when an ad has been loaded.
     */
    private volatile long loadedTimestamp;

    /**
     * Get ready ad unit.
     *
     * @return Single source that should provide a {@link AdResponse}.
     */
    public abstract Single<AdResponse> get();

    /**
     * Show ad to user.
     *
     * @return True if ad were shown, false is something went wrong.
     */
    public abstract boolean show();

    /**
     * Get name of the ads to show it in analytics.
     *
     * @return Unique name of the ads.
     */
    public abstract String getName();

    /**
     * Get a TAG.
     *
     * @return Main TAG for this ad flow.
     */
    public abstract String getTag();

    /**
     * Check does a proper ad is already loaded and ready.
     *
     * @return True if loaded, false otherwise.
     */
    public abstract boolean isLoaded();

    /**
     * Check an age of actual ad, if it older than passed value when false should be returned.
     *
     * @param age Max possible age in millis.
     * @return True if ad is fresh, false otherwise.
     */
    public boolean isFresh(long age) {
        // Before notifyLoaded has run the timestamp is 0, so any realistic age reports not fresh.
        return System.currentTimeMillis() - loadedTimestamp < age;
    }

    /**
     * Should be called once an ad were loaded to update {@link #loadedTimestamp}.
     */
    public synchronized void notifyLoaded() {
        // Synchronized write; reads in isFresh are unsynchronized and rely on the field being
        // volatile.
        this.loadedTimestamp = System.currentTimeMillis();
    }
}
