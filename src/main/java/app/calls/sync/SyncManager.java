/*
 * Holds three sync presenters and chooses one by the stored storage type: 1 DriveSync, 2
 * DropboxSync, any other LocalSync. It passes itself into each presenter so they can report back
 * through the PreferenceWriter methods it implements. BehaviorRelays publish the type, a status
 * code and the Wi-Fi-only setting. onEnabledChanged starts a sync after the billing eligibility
 * check and, unless forced, the enabled and Wi-Fi-only checks.
 */
package app.calls.sync;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import app.drive.DriveSync;

import app.model.ToggleFlags;

import app.purchase.BillingAvailability;

import app.records.CloudSettings;
import app.records.RecordSyncDao;

import timber.log.Timber;

public class SyncManager implements PreferenceWriter, SyncListener {
    private final Context context;
    private final BasePresenter dropboxSync;
    private final BasePresenter googleSync;
    private final WifiStateReceiver connectivityReceiver;
    private TokenListener listener;
    private final BillingAvailability networkPolicy;
    private final CloudSettings settings;
    private final BehaviorRelay<Integer> syncMode;
    private final BasePresenter localSync;
    private final BehaviorRelay<Boolean> onlyWifi;
    /**
     * Status codes: 0 when the type is 0 or sync is off, 1 while a sync starts or after clear(), 2
     * when blocked, when a non-zero type is set or when the last sync failed, and 3 after a
     * successful one.
     */
    private final BehaviorRelay<Integer> syncStatus;

    public SyncManager(Context context, BillingAvailability limiter, AppRouter config, CloudSettings storage, RecordSyncDao dao, TokenStore tokenStore, GDriveProperties fileSystem, DropboxProperties fields) {
        this.context = context;
        this.networkPolicy = limiter;
        this.googleSync = new DriveSync(context, config, dao, this, fileSystem);
        this.dropboxSync = new DropboxSync(context, config, dao, tokenStore, this, fields);
        this.localSync = new LocalSync(this);
        this.settings = storage;
        int mode = storage.getCloudStorageType();
        // A chosen type with sync on starts at 3 or 2 from the last sync result; otherwise the
        // status starts at 0.
        int status = (mode == 0 || !storage.isCloudSyncEnabled()) ? 0 : resolveSyncMode();
        this.syncMode = BehaviorRelay.createDefault(mode);
        this.onlyWifi = BehaviorRelay.createDefault(storage.isWifiOnly());
        this.syncStatus = BehaviorRelay.createDefault(status);
        this.connectivityReceiver = new WifiStateReceiver();
        registerReceivers();
        // When billing is not eligible, initSyncMode(0) runs LocalSync.load, which calls
        // setCount(0) here and so stores type 0 and status 0.
        if (!limiter.isEligible() && getSyncMode() != 0) {
            initSyncMode(0);
        }
    }

    private void registerReceivers() {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(connectivityReceiver, WifiStateReceiver.stateChangedFilter(), 4);
        } else {
            context.registerReceiver(connectivityReceiver, WifiStateReceiver.stateChangedFilter());
        }
        connectivityReceiver.updateState(context);
        // The combined stream only feeds logging in checkSyncAllowed; sync is actually gated in
        // isSyncBlocked.
        Observable.combineLatest(connectivityReceiver.observe(), onlyWifi, (enabledState, allowWifi) -> {
            return combineFlags((Boolean) enabledState, (Boolean) allowWifi);
        }).subscribeOn(Schedulers.io()).subscribe(flags -> checkSyncAllowed((Pair) flags));
    }

    private static Pair<Boolean, Boolean> combineFlags(boolean z, boolean z2) {
        Timber.i("CLOUD/ sync combine enabled %s only %s", Boolean.valueOf(z), Boolean.valueOf(z2));
        return new Pair<>(Boolean.valueOf(z), Boolean.valueOf(z2));
    }

    private void checkSyncAllowed(Pair<Boolean, Boolean> result) {
        Boolean forbidden = false;
        // Forbidden when Wi-Fi-only is set and the Wi-Fi flag is false or null: (false, true) logs
        // forbidden, (false, false) logs allowed.
        if (result.second != null && result.second.booleanValue() && (result.first == null || !result.first.booleanValue())) {
            forbidden = true;
        }
        if (forbidden.booleanValue()) {
            Timber.i("CLOUD/ sync forbidden");
        } else {
            Timber.i("CLOUD/ sync allowed");
        }
    }

    /**
     * Blocked when sync is off in settings, or when Wi-Fi-only is on and the receiver reports no
     * Wi-Fi.
     */
    private boolean isSyncBlocked() {
        boolean syncOff = !settings.isCloudSyncEnabled();
        boolean wifiOnly = (Boolean) onlyWifi.getValue() && !connectivityReceiver.isWifiEnabled(context);
        if (syncOff) {
            Timber.i("CLOUD/ GOOGLE/ TRY SYNC WITH OFF SYNC");
        }
        if (wifiOnly) {
            Timber.i("CLOUD/ GOOGLE/ TRY SYNC WITHOUT WIFI");
        }
        return (!wifiOnly && !syncOff) ? false : true;
    }

    private static ToggleFlags buildState(CloudSettings storage) {
        return new ToggleFlags(storage.isWifiOnly(), storage.isCloudSyncEnabled());
    }

    @Override
    public void onEnabledChanged(boolean force) {
        // The last-success flag is reset even when billing is not eligible or the type is 0, in
        // which cases nothing else happens. Otherwise the status goes to 1, then to 2 if blocked,
        // or else the matching presenter's start runs.
        settings.setLastSyncSuccessful(false);
        if (!networkPolicy.isEligible()) {
            return;
        }
        int mode = settings.getCloudStorageType();
        if (mode != 0) {
            syncStatus.accept(1);
            if (!force && isSyncBlocked()) {
                syncStatus.accept(2);
            } else {
                selectSyncBackend(mode).start();
            }
        }
    }

    @Override
    public void clear() {
        syncStatus.accept(1);
    }

    @Override
    public void setFlag(boolean refreshUI) {
        // The status moves to 3 or 2 only while sync is enabled and a type is set.
        settings.setLastSyncSuccessful(refreshUI);
        if (settings.isCloudSyncEnabled()) {
            if (settings.getCloudStorageType() != 0) {
                if (refreshUI) {
                    syncStatus.accept(3);
                } else {
                    syncStatus.accept(2);
                }
            }
        }
    }

    @Override
    public void setCount(int newMode) {
        // Stores and publishes the new type first. If the previous type was 0 and sync was off,
        // setSyncEnabled(true) runs onEnabledChanged, and the call below runs it once more.
        int mode = settings.getCloudStorageType();
        settings.setCloudStorageType(newMode);
        syncMode.accept(newMode);
        if (newMode != 0) {
            syncStatus.accept(2);
            TokenListener _listener = listener;
            if (_listener != null) {
                _listener.onTokenCleared();
            }
        } else {
            syncStatus.accept(0);
        }
        if (mode == 0 && !settings.isCloudSyncEnabled()) {
            setSyncEnabled(true);
        }
        onEnabledChanged(false);
    }

    public int getSyncMode() {
        return (Integer) syncMode.getValue();
    }

    public boolean isSyncEnabled() {
        return settings.isCloudSyncEnabled();
    }

    public Observable<Integer> getSyncModeObservable() {
        return syncMode;
    }

    public Single<ToggleFlags> observeSettings() {
        return Single.just(settings).map(storage -> buildState((CloudSettings) storage));
    }

    public Observable<Integer> getSyncStatus() {
        return syncStatus;
    }

    private int resolveSyncMode() {
        return settings.isLastSyncSuccessful() ? 3 : 2;
    }

    private BasePresenter selectSyncBackend(int mode) {
        // 1 maps to DriveSync, 2 to DropboxSync, and every other value, 0 included, to LocalSync.
        if (mode != 1) {
            if (mode == 2) {
                return dropboxSync;
            }
            return localSync;
        }
        return googleSync;
    }

    public void setListener(TokenListener l) {
        listener = l;
    }

    /**
     * For 0 this is LocalSync.load, which calls setCount(0) back on this object.
     */
    public void initSyncMode(int mode) {
        selectSyncBackend(mode).load();
    }

    public void setSyncEnabled(boolean enabled) {
        // Acts only on a real change: enabling runs onEnabledChanged(false), and disabling sets
        // status 0.
        if (settings.isCloudSyncEnabled() != enabled) {
            settings.setCloudSyncEnabled(enabled);
            if (enabled) {
                onEnabledChanged(false);
            } else {
                syncStatus.accept(0);
            }
        }
    }

    public void setWifiOnly(boolean allowed) {
        // The relay update feeds isSyncBlocked and the logging stream.
        settings.setWifiOnly(allowed);
        onlyWifi.accept(allowed);
    }
}
