package app.calls.sync;

import actions.ActionDispatcher;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import calls.DriveRecordFields;
import calls.RecordFields;

import de.m_2;
import de.q_2;

import app.drive.DriveSync;

import app.model.ToggleFlags;

import app.purchase.BillingAvailability;

import app.records.RecordSyncDao;
import records.SyncSettings;

/**
 * Picks the backend for the stored mode (1 Google Drive, 2 Dropbox, other local) and publishes
 * mode and status. Status values used here: 0 off, 1 running, 2 idle, 3 syncing.
 */
public class SyncManager implements PreferenceWriter, SyncListener {
    private final Context context;
    private final CloudSync dropboxSync;
    private final CloudSync googleSync;
    private final ConnectivityReceiver connectivityReceiver;
    private TokenListener listener;
    private final BillingAvailability networkPolicy;
    private final SyncSettings settings;
    private final s9.b_2 syncMode;
    private final CloudSync localSync;
    private final s9.b_2 onlyWifi;
    private final s9.b_2 syncStatus;

    public SyncManager(Context context, BillingAvailability limiter, ActionDispatcher config, SyncSettings storage, RecordSyncDao dao, TokenStore tokenStore, DriveRecordFields fileSystem, RecordFields fields) {
        this.context = context;
        this.networkPolicy = limiter;
        this.googleSync = new DriveSync(context, config, dao, this, fileSystem);
        this.dropboxSync = new DropboxSync(context, config, dao, tokenStore, this, fields);
        this.localSync = new LocalSync(this);
        this.settings = storage;
        int mode = storage.getMode();
        // Status starts at 0 when the mode is 0 or sync is disabled.
        int status = (mode == 0 || !storage.isSyncEnabled()) ? 0 : resolveSyncMode();
        this.syncMode = s9.b_2.e0(mode);
        this.onlyWifi = s9.b_2.e0(storage.isWifiOnly());
        this.syncStatus = s9.b_2.e0(status);
        this.connectivityReceiver = new ConnectivityReceiver();
        registerReceivers();
        // Without billing the stored mode is stopped through its backend, not reset directly.
        if (!limiter.isAvailable() && getSyncMode() != 0) {
            initSyncMode(0);
        }
    }

    private void registerReceivers() {
        if (Build.VERSION.SDK_INT >= 33) {
            // On SDK 33 and up the receiver must declare an export flag; this call passes 4.
            context.registerReceiver(connectivityReceiver, ConnectivityReceiver.createFilter(), 4);
        } else {
            context.registerReceiver(connectivityReceiver, ConnectivityReceiver.createFilter());
        }
        connectivityReceiver.isWifiConnected(context);
        m_2.c(connectivityReceiver.observeWifi(), onlyWifi, (enabledState, allowWifi) -> {
            return combineFlags((Boolean) enabledState, (Boolean) allowWifi);
        }).T(ze.a_2.b()).P(given0 -> checkSyncAllowed((Pair) given0));
    }

    private static Pair<Boolean, Boolean> combineFlags(boolean z, boolean z2) {
        lh.a_2.f("CLOUD/ sync combine enabled %s only %s", Boolean.valueOf(z), Boolean.valueOf(z2));
        return new Pair<>(Boolean.valueOf(z), Boolean.valueOf(z2));
    }

    private void checkSyncAllowed(Pair<Boolean, Boolean> result) {
        Boolean forbidden = false;
        // Blocked only when Wi-Fi-only is set and Wi-Fi is not connected. This result is only
        // logged.
        if (result.second != null && result.second.booleanValue() && (result.first == null || !result.first.booleanValue())) {
            forbidden = true;
        }
        if (forbidden.booleanValue()) {
            lh.a_2.f("CLOUD/ sync forbidden");
        } else {
            lh.a_2.f("CLOUD/ sync allowed");
        }
    }

    private boolean isSyncBlocked() {
        boolean syncOff = !settings.isSyncEnabled();
        boolean wifiOnly = (Boolean) onlyWifi.f0() && !connectivityReceiver.isWifiConnected(context);
        if (syncOff) {
            lh.a_2.f("CLOUD/ GOOGLE/ TRY SYNC WITH OFF SYNC");
        }
        if (wifiOnly) {
            lh.a_2.f("CLOUD/ GOOGLE/ TRY SYNC WITHOUT WIFI");
        }
        return (!wifiOnly && !syncOff) ? false : true;
    }

    private static ToggleFlags buildState(SyncSettings storage) {
        return new ToggleFlags(storage.isWifiOnly(), storage.isSyncEnabled());
    }

    @Override
    public void onEnabledChanged(boolean force) {
        settings.setSyncing(false);
        if (!networkPolicy.isAvailable()) {
            return;
        }
        int mode = settings.getMode();
        if (mode != 0) {
            syncStatus.accept(1);
            // A forced start skips the sync-off and Wi-Fi checks.
            if (!force && isSyncBlocked()) {
                syncStatus.accept(2);
            } else {
                selectSyncBackend(mode).onStartRequested();
            }
        }
    }

    @Override
    public void clear() {
        syncStatus.accept(1);
    }

    @Override
    public void setFlag(boolean refreshUI) {
        settings.setSyncing(refreshUI);
        if (settings.isSyncEnabled()) {
            if (settings.getMode() != 0) {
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
        int mode = settings.getMode();
        settings.setMode(newMode);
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
        // Compares the mode held before this call.
        if (mode == 0 && !settings.isSyncEnabled()) {
            setSyncEnabled(true);
        }
        // Always tries to start the new backend, subject to the block checks.
        onEnabledChanged(false);
    }

    public int getSyncMode() {
        return (Integer) syncMode.f0();
    }

    public boolean isSyncEnabled() {
        return settings.isSyncEnabled();
    }

    public m_2 getSyncModeObservable() {
        return syncMode;
    }

    public q_2 observeSettings() {
        return q_2.r(settings).s(given0 -> buildState((SyncSettings) given0));
    }

    public m_2 getSyncStatus() {
        return syncStatus;
    }

    private int resolveSyncMode() {
        return settings.isSyncing() ? 3 : 2;
    }

    private CloudSync selectSyncBackend(int mode) {
        // Any mode other than 1 or 2 goes to the local backend.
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

    public void initSyncMode(int mode) {
        selectSyncBackend(mode).onStopRequested();
    }

    public void setSyncEnabled(boolean enabled) {
        if (settings.isSyncEnabled() != enabled) {
            settings.setSyncEnabled(enabled);
            if (enabled) {
                onEnabledChanged(false);
            } else {
                syncStatus.accept(0);
            }
        }
    }

    public void setWifiOnly(boolean allowed) {
        settings.setWifiOnly(allowed);
        onlyWifi.accept(allowed);
    }
}
