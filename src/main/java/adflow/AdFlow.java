package adflow;

import io.reactivex.Single;

/**
 * One ad source the AdManager can initialise, load and show. A flow remembers when its ad was
 * loaded so the manager can drop ads that are too old.
 */
public abstract class AdFlow {

    private volatile long loadedTimestamp;

    /** Initialises the source; emits true once it is ready. */
    public abstract Single<Boolean> init();

    /** Loads an ad; emits AdResponse.Success, or AdResponse.Failure when none could be had. */
    public abstract Single<AdResponse> load();

    public abstract boolean isLoaded();

    /** @return true if the ad was put on screen. */
    public abstract boolean show();

    /** Name of the source, used in analytics and logs. */
    public abstract String getNetworkName();

    public String getName() {
        return getNetworkName();
    }

    /** True while the loaded ad is younger than the given age in ms. */
    public boolean isFresh(long age) {
        return System.currentTimeMillis() - loadedTimestamp < age;
    }

    /** Called by a flow once its ad is loaded. */
    protected synchronized void onLoaded() {
        loadedTimestamp = System.currentTimeMillis();
    }
}
