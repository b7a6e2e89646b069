/*
 * Holds the app's cloud sync state and picks among the Google Drive, Dropbox and stub backends by
 * a stored number. Callers choose a backend with setCloudStorageType. The backend calls back
 * cloudIsAuthenticated, which saves and publishes the choice and starts a sync, and syncStarted
 * and syncEnded then move the published sync state. Settings live in SyncStorage and are mirrored
 * into BehaviorRelays, so observers get the current value on subscribe. Sync state codes used here
 * are 0 (no cloud or sync off), 1 (running), 2 (failed, blocked or just authenticated) and 3
 * (succeeded).
 */
package il.co.dorvinor.callrecorder.sync.cloud.data;

import android.content.Context;
import android.util.Pair;

import com.jakewharton.rxrelay2.BehaviorRelay;

import il.co.dorvinor.callrecorder.sync.cloud.db.CallsDatabase;
import il.co.dorvinor.callrecorder.sync.cloud.db.SyncStorage;
import il.co.dorvinor.callrecorder.sync.cloud.gdrive.data.GDriveStorage;
import il.co.dorvinor.callrecorder.sync.cloud.model.CloudSettings;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.DropboxProperties;
import il.co.dorvinor.callrecorder.sync.cloud.model.properties.GDriveProperties;
import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;
import il.co.dorvinor.callrecorder.yoni.features.subscription.core.UserRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class SyncRepository implements CloudStorageListener, SyncController {

    private final Context context;
    private final UserRepository userRepo;
    private final SynchronizedCloud googleDrive;
    private final SynchronizedCloud dropbox;
    private final SynchronizedCloud stubCloud;
    private final SyncStorage syncStorage;
    private final BehaviorRelay<Integer> cloudStorageType;
    private final BehaviorRelay<Boolean> wifiOnlySetting;
    private final BehaviorRelay<Integer> cloudSyncState;
    private final WifiReceiver wifiReceiver;

    /**
     * Optional: cloudIsAuthenticated notifies it only for a non-zero storage and skips it while
     * null.
     */
    private CloudActivationListener activationListener;

    @Inject
    public SyncRepository(Context context,
                          UserRepository userRepo,
                          AppRouter router,
                          SyncStorage syncStorage,
                          CallsDatabase database,
                          DbxSettingsStorage dbxStorage,
                          GDriveProperties gDriveProperties,
                          DropboxProperties dropboxProperties) {
        this.context = context;
        this.userRepo = userRepo;
        this.googleDrive = new GDriveStorage(context, router, database, this, gDriveProperties);
        this.dropbox = new DropboxStorage(context, router, database, dbxStorage, this, dropboxProperties);
        this.stubCloud = new StubCloudStorage(this);
        this.syncStorage = syncStorage;

        int cloudID = this.syncStorage.getCloudStorage();
        // Restores the last result (3 or 2) only when a cloud is chosen and sync is on; for
        // example, cloudID 2 with sync off starts at 0.
        int lastSyncStatus = cloudID != 0
                && this.syncStorage.getCloudSyncEnabled() ?
                getLastState() : 0;

        this.cloudStorageType = BehaviorRelay.createDefault(cloudID);
        this.wifiOnlySetting = BehaviorRelay.createDefault(this.syncStorage.getWifiOnly());
        this.cloudSyncState = BehaviorRelay.createDefault(lastSyncStatus);
        this.wifiReceiver = new WifiReceiver();

        // Must follow the relay setup, because the Wi-Fi stream combines wifiOnlySetting.
        initWifiReceiver();

        // Drops a stored cloud for non-premium users by activating the stub, whose callback saves
        // 0 and publishes 0 on both relays; this needs the relays created above.
        if (!this.userRepo.isPremium() && getCloudStorageType() != 0) {
            setCloudStorageType(0);
        }
    }

    // 1 - Google Drive, 2 - Dropbox, anything else - stub
    private SynchronizedCloud getCloudStorage(int storageNumber) {
        switch (storageNumber) {
            case 1:
                return googleDrive;
            case 2:
                return dropbox;
            default:
                return stubCloud;
        }
    }

    /**
     * map runs per subscription, so each subscriber reads the settings as stored at that moment.
     */
    public Single<CloudSettings> observeSettings() {
        return Single.just(syncStorage)
                .map(syncStorage -> new CloudSettings(
                        syncStorage.getWifiOnly(),
                        syncStorage.getCloudSyncEnabled()));
    }

    /**
     * Does not record the type itself; the choice is saved only when the backend calls
     * cloudIsAuthenticated. An unknown number activates the stub, which reports 0.
     */
    public void setCloudStorageType(int cloudStorageType) {
        this.getCloudStorage(cloudStorageType).activateStorage();
    }

    public int getCloudStorageType() {
        return this.cloudStorageType.getValue();
    }

    public boolean getCloudSyncEnabled() {
        return syncStorage.getCloudSyncEnabled();
    }

    public Observable<Integer> observeCloudStorageType() {
        return this.cloudStorageType;
    }

    public Observable<Integer> observeSync() {
        return this.cloudSyncState;
    }

    public void setWifiOnly(boolean wifiOnly) {
        // Pushing to the relay makes the combined Wi-Fi stream evaluate again.
        this.syncStorage.setWifiOnly(wifiOnly);
        this.wifiOnlySetting.accept(wifiOnly);
    }

    public void setCloudSyncEnabled(boolean cloudSyncEnabled) {
        // Acts only on a real change: enabling starts an unforced sync, which Wi-Fi-only may still
        // block, and disabling resets the state to 0.
        if (this.syncStorage.getCloudSyncEnabled() != cloudSyncEnabled) {
            this.syncStorage.setCloudSyncEnabled(cloudSyncEnabled);

            if (cloudSyncEnabled)
                startSynchronization(false);
            else
                this.cloudSyncState.accept(0);
        }
    }

    public void setActivationListener(CloudActivationListener activationListener) {
        this.activationListener = activationListener;
    }

    @Override
    public void startSynchronization(boolean force) {
        // Cleared before the premium check, so even a skipped attempt makes getLastState report 2
        // later.
        this.syncStorage.setLastSyncState(false);
        if (!this.userRepo.isPremium())
            return;
        int type = this.syncStorage.getCloudStorage();
        if (type != 0) {
            this.cloudSyncState.accept(1);
            // Publishes 1 and then 2 when blocked, for example with Wi-Fi-only on and Wi-Fi off;
            // force skips this check but not the premium or type checks.
            if (!force && this.isSyncForbidden()) {
                this.cloudSyncState.accept(2);
            } else {
                this.getCloudStorage(type).synchronizeStorage();
            }
        }
    }

    @Override
    public void syncStarted() {
        this.cloudSyncState.accept(1);
    }

    @Override
    public void syncEnded(boolean success) {
        // The result is always saved, but the published state changes only while sync is on and a
        // cloud is chosen, so a callback after disabling leaves state 0.
        this.syncStorage.setLastSyncState(success);
        if (this.syncStorage.getCloudSyncEnabled()
                && this.syncStorage.getCloudStorage() != 0) {
            if (success)
                this.cloudSyncState.accept(3);
            else
                this.cloudSyncState.accept(2);
        }
    }

    @Override
    public void cloudIsAuthenticated(int storage) {
        // Read before overwriting so that a first connection (previous value 0) can switch sync
        // on.
        int prevStorage = this.syncStorage.getCloudStorage();
        this.syncStorage.setCloudStorage(storage);
        this.cloudStorageType.accept(storage);
        if (storage != 0) {
            this.cloudSyncState.accept(2);
            if (this.activationListener != null)
                this.activationListener.cloudIsAuthenticated();
        } else {
            this.cloudSyncState.accept(0);
        }

        // Turns sync on for a first connection, for example going from 0 to 1 with sync off;
        // enabling also starts an unforced sync of its own.
        if (prevStorage == 0 && !this.syncStorage.getCloudSyncEnabled()) {
            setCloudSyncEnabled(true);
        }

        // Runs for storage 0 too, where the type check in startSynchronization stops it after
        // clearing the last result.
        startSynchronization(false);
    }

    private Pair<Boolean, Boolean> combineStatuses(boolean isWifi, boolean isOnlyWifi) {
        Timber.i("CLOUD/ sync combine enabled %s only %s",isWifi, isOnlyWifi);
        return new Pair<>(isWifi, isOnlyWifi);
    }

    /**
     * Only logs the decision: a blocked result returns early, but nothing here starts or stops a
     * sync. first is the Wi-Fi flag and second is the Wi-Fi-only setting, and either may be null.
     */
    private void handleWifi(Pair<Boolean, Boolean> combineData) {
        if (combineData.second != null) {
            boolean onlyWifi = combineData.second;
            if (onlyWifi) {
                boolean isWifi = combineData.first != null && combineData.first;
                if (!isWifi) {
                    Timber.i("CLOUD/ sync forbidden");
                    return;
                }
            }
        }

        Timber.i("CLOUD/ sync allowed");
    }

    private void initWifiReceiver() {
        // check must run before observe, because the receiver creates its relay inside check.
        this.context.registerReceiver(wifiReceiver, WifiReceiver.getFilter());
        wifiReceiver.check(this.context);
        // Emits once both sources have a value and again on each Wi-Fi or setting change, with
        // subscription on the io scheduler.
        Observable.combineLatest(
                wifiReceiver.observe(),
                wifiOnlySetting,
                (isWifi, onlyWifi) -> combineStatuses(isWifi, onlyWifi))
                .subscribeOn(Schedulers.io())
                .subscribe(combine -> handleWifi(combine));
    }

    private boolean isSyncForbidden() {
        boolean cloudDisabled = !this.syncStorage.getCloudSyncEnabled();
        // check queries the radio now and also pushes the result to the receiver's relay.
        boolean wifiRequired = this.wifiOnlySetting.getValue();
        boolean wifiFailed = wifiRequired && !this.wifiReceiver.check(this.context);

        if (cloudDisabled) {
            Timber.i("CLOUD/ GOOGLE/ TRY SYNC WITH OFF SYNC");
        }

        if (wifiFailed) {
            Timber.i("CLOUD/ GOOGLE/ TRY SYNC WITHOUT WIFI");
        }

        // Example: sync on, Wi-Fi-only on and Wi-Fi off give false || true, so sync is forbidden.
        return cloudDisabled || wifiFailed;
    }

    // 3 - last sync succeeded, 2 - last sync failed
    private int getLastState() {
        boolean lastStateSuccess = this.syncStorage.getLastSyncState();
        return lastStateSuccess ? 3 : 2;
    }


}
