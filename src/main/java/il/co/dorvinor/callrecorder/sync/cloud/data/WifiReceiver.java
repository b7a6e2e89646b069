/*
 * Tracks whether the Wi-Fi radio is enabled, not whether it is connected, and publishes that
 * through a relay. The receiver listens for Wi-Fi state broadcasts and checks again on each one.
 * check() is also called directly and must run once before observe(), because it creates the
 * relay.
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import il.co.dorvinor.callrecorder.utils.AppCrashlytics;

import io.reactivex.Observable;

import timber.log.Timber;

public class WifiReceiver extends BroadcastReceiver {

    private WifiManager manager;
    private BehaviorRelay<Boolean> wifiRelay;

    public WifiReceiver() {

    }

    public static IntentFilter getFilter() {
        return new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action == null)
            return;

        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {

            check(context.getApplicationContext());

        }
    }

    public boolean check(Context context) {
        boolean wifiEnabled = isWifiEnabled(context);
        // The first call creates the relay seeded with the result; later calls push new values.
        if (this.wifiRelay == null) {
            this.wifiRelay = BehaviorRelay.createDefault(wifiEnabled);
        } else {
            this.wifiRelay.accept(wifiEnabled);
        }
        Timber.i("WIFI/ enabled %s", wifiEnabled);
        return wifiEnabled;
    }

    public boolean isWifiEnabled(Context context) {
        // The manager is looked up once and cached. If the lookup throws, it stays null and the
        // next call tries again, and a null manager reads as Wi-Fi disabled.
        if (this.manager == null) {
            try {
                this.manager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
            } catch (Exception e) {
                Timber.e(e);
                AppCrashlytics.logException(e);
                this.manager = null;
            }
        }

        return this.manager != null && this.manager.isWifiEnabled();
    }

    public Observable<Boolean> observe() {
        // Suppresses repeats, so a broadcast that leaves the state unchanged emits nothing.
        return this.wifiRelay.distinctUntilChanged();
    }
}
