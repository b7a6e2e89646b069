/*
 * Tracks whether Wi-Fi is enabled and republishes the state through a BehaviorRelay. onReceive
 * handles the state-change broadcast that stateChangedFilter matches and calls updateState, which
 * reads the WifiManager and either seeds the relay on first use or pushes into it later. observe
 * suppresses repeated equal values, but the relay starts null, so it throws a NullPointerException
 * if called before any updateState.
 */
package app.calls.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;

import reporting.ErrorReporter;

import timber.log.Timber;

public class WifiStateReceiver extends BroadcastReceiver {
    public static IntentFilter stateChangedFilter() {
        return new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    private WifiManager wifiManager;
    private BehaviorRelay<Boolean> enabledSubject;

    public boolean updateState(Context context) {
        boolean enabled = isWifiEnabled(context);
        if (enabledSubject == null) {
            enabledSubject = BehaviorRelay.createDefault(enabled);
        } else {
            enabledSubject.accept(enabled);
        }
        Timber.i("WIFI/ enabled %s", Boolean.valueOf(enabled));
        return enabled;
    }

    public boolean isWifiEnabled(Context context) {
        // The manager is looked up once from the application context and cached; a failed lookup
        // is reported, reads as disabled, and is retried on the next call.
        if (wifiManager == null) {
            try {
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            } catch (Exception e) {
                Timber.e(e);
                ErrorReporter.report(e);
                wifiManager = null;
            }
        }
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public Observable<Boolean> observe() {
        return enabledSubject.distinctUntilChanged();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action != null && action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            updateState(context.getApplicationContext());
        }
    }
}
