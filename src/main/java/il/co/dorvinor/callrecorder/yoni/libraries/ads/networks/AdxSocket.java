/*
 * Loads a Google Mobile Ads interstitial whose ad unit id is appUnitId with a tag appended, the
 * tag fetched over a socket.io connection. load skips the work when an ad is already loaded;
 * otherwise getAdxTag connects to SERVER, sends appTag on connect, and on the "tag" reply closes
 * the socket and hands the tag to buildRequest. Any missing field or error falls back to
 * defaultAdxTag. buildRequest creates and loads a new InterstitialAd on the main looper with the
 * AdListener given at construction, so load results reach that AdListener, not a
 * WaterfallListener.
 */
package il.co.dorvinor.callrecorder.yoni.libraries.ads.networks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import il.co.dorvinor.callrecorder.yoni.libraries.ads.networks.interfaces.IReceive;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class AdxSocket {
    private static String TAG = "AdxInterstitial";

    private Socket socket;
    private Context context;
    private String appTag;
    private String appUnitId;
    private String defaultAdxTag;

    /**
     * Null until the first buildRequest runs on the main thread; each later build replaces it.
     */
    private InterstitialAd interstitial;
    private AdListener adListener;

    private final static String SERVER = "http://rtb-data.example";

    public AdxSocket(Context context, String appTag, String appUnitId, String defaultAdxTag, AdListener adListener) {
        this.context = context;
        this.appTag = appTag;
        this.appUnitId = appUnitId;
        this.defaultAdxTag = defaultAdxTag;
        this.adListener = adListener;
    }

    public boolean isLoading() {
        boolean isLoading = false;
        // Any exception, like a missing interstitial, yields false rather than propagating.
        try {
            if (interstitial != null)
                isLoading = interstitial.isLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLoading;
    }

    public boolean isLoaded() {
        boolean isLoaded = false;
        try {
            if (interstitial != null)
                isLoaded = interstitial.isLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isLoaded;
    }

    private void getAdxTag(final IReceive<String> listener) {
        // The previous socket is closed before a new one is opened, so one lookup connection is
        // open at a time.
        if (this.socket != null) {
            this.socket.close();
        }

        try {
            this.socket = IO.socket(SERVER);
            this.socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    try {
                        JSONObject jObject = new JSONObject();
                        // The app tag is sent only once the connection is up, since emitting needs
                        // the connect event first.
                        jObject.put("clientId", appTag);
                        socket.emit("tag", jObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).on("tag", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // Closed on the first reply, so each connection yields a single tag.
                    socket.close();
                    try {
                        JSONObject jsonObject = (JSONObject) args[0];

                        // optString returns defaultAdxTag when the reply has no "tag" field; a
                        // payload that is not a JSONObject throws and the catch uses the default.
                        listener.onReceived(jsonObject.optString("tag", defaultAdxTag));
                    } catch (Exception e) {
                        e.printStackTrace();

                        listener.onReceived(defaultAdxTag);
                    }
                }
            });
            this.socket.connect();
        } catch (Exception e) {
            e.printStackTrace();
            // If creating or connecting the socket throws, the default tag is used at once on the
            // calling thread.
            listener.onReceived(defaultAdxTag);
        }
    }

    private void buildRequest(final String adxTag) {
        Log.i(TAG, "buildRequest AdxTag " + adxTag);

        try {
            final AdRequest adRequest = new AdRequest.Builder().build();

            // buildRequest can be called from a socket.io callback thread, so the InterstitialAd
            // is created and loaded on the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        interstitial = new InterstitialAd(context);
                        interstitial.setAdListener(adListener);

                        // An empty tag falls back to the default; with appUnitId "prefix/" and tag
                        // "t1" the unit id is "prefix/t1".
                        if (TextUtils.isEmpty(adxTag)) {
                            interstitial.setAdUnitId(appUnitId + defaultAdxTag);
                        } else {
                            interstitial.setAdUnitId(appUnitId + adxTag);
                        }

                        interstitial.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void load() {
        // Only isLoaded is checked, so a call while a load is in flight starts another tag lookup.
        if (!isLoaded()) {
            try {
                getAdxTag(new IReceive<String>() {
                    @Override
                    public void onReceived(String adxTag) {
                        buildRequest(adxTag);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void show() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
