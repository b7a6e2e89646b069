/*
 * Shows the cloud backup settings screen: the chosen provider, an enable switch, a Wi-Fi-only
 * switch and a sync button with its progress state. User actions go to SyncManager or
 * SyncListener, and the screen is redrawn only from three SyncManager streams, which are
 * subscribed in onStart and cleared in onStop. Provider sign-in is routed through the Cicerone
 * navigator: Google sign-in returns via onActivityResult with request code 1, and Dropbox returns
 * via onResumeFragments. The provider id is kept as the tag of subtextCloud, which the cloud type
 * dialog and the switch logic read back.
 */
package il.co.dorvinor.callrecorder.yoni.activities

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dropbox.core.android.Auth
import il.co.dorvinor.callrecorder.sync.cloud.navigation.Screens
import il.co.dorvinor.callrecorder.yoni.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import timber.log.Timber
import com.kyleduo.switchbutton.SwitchButton
import app.purchase.BillingAvailability
import databinding.ActivityCloudBinding
import app.di5.SubscriptionService
import ui.fragments.CloudTypeDialog
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record
import javax.inject.Inject
import app.model.ToggleFlags
import oc.PremiumLauncher
import app.calls.sync.SyncListener
import app.calls.sync.SyncManager
import app.calls.sync.TokenListener

/**
 * Implements TokenListener so that SyncManager can call onTokenCleared while the screen is between
 * onStart and onStop.
 */
class CloudActivity : DrawerActivity(), CloudTypeDialog.OnCloudTypeListener, TokenListener {
    private lateinit var binding: ActivityCloudBinding

    // Контейнер для переходов между экранами
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var controller: SyncListener

    @Inject
    lateinit var userRepo: BillingAvailability

    @Inject
    lateinit var syncSettingsRepo: SyncManager

    /**
     * True only between launching Google sign-in and receiving request code 1, so that a stray
     * result with that code does not switch the mode.
     */
    private var awaitingSyncResult: Boolean = false
    private var pendingDropboxNotice: Boolean = false

    /**
     * The lazy values use LazyThreadSafetyMode.NONE, so they must be read only on the main thread,
     * which is where every stream result is observed.
     */
    private val enabledIcon: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(this, R.drawable.ic_sync_enabled)!!
    }

    private val disabledIcon: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(this, R.drawable.ic_sync_disabled)!!
    }

    private val idleStateText: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.sync_now)
    }

    private val stateSyncedText: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.sync_state_synced)
    }

    private val stateWarningText: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.sync_state_warning)
    }

    private val syncingText: String by lazy(LazyThreadSafetyMode.NONE) {
        getString(R.string.syncing)
    }

    private val inactiveTextColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(this, R.color.text_inactive)
    }

    private val activeTextColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getColor(this, R.color.text_active)
    }

    /**
     * Holds the three repository subscriptions; it is cleared rather than disposed, so it can be
     * reused on the next onStart.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()

    /**
     * Intercepts forward commands whose screen key is "google_sign_in" or
     * "dropbox_sign_in". Every other command goes to the base navigator unchanged.
     */
    private var screenNavigator: Navigator = object : SupportAppNavigator(this, 0) {
        override fun applyCommand(command: Command) {
            if (command is Forward) {
                if (command.screen.screenKey == "google_sign_in") {
                    launchGoogleSignIn((command.screen as Screens.ScreenGoogleIn).intent)
                    return
                }
                if (command.screen.screenKey == "dropbox_sign_in") {
                    requestDropboxSignIn()
                    return
                }
            }
            super.applyCommand(command)
        }
    }

    /**
     * Returned by getCurrentNavigationId, which lets the drawer know which entry this screen is.
     */
    private val navigationType: Int = 5

    private val syncButton: View
        get() = binding.btnSync

    private val subtextCloud: TextView
        get() = binding.subtextCloud

    private val syncIconView: ImageView
        get() = binding.iconSync

    private val progressView: ProgressBar
        get() = binding.progressSync

    private val syncStateView: TextView
        get() = binding.textSyncState

    private val syncSwitch: SwitchButton
        get() = binding.switchCloud

    private val wifiSwitch: SwitchButton
        get() = binding.switchWifi

    private val syncTextView: TextView
        get() = binding.textSync

    /**
     * Order of checks: request code 1 is consumed by handleSyncResult, every code except 999 goes
     * to the base class, and 999 is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.i("RESULT/ BASE reqCode %s, resCode %s, data %s", requestCode, resultCode, data)
        if (handleSyncResult(requestCode, resultCode, data)) {
            return
        }
        if (requestCode != 999) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // For 999, an eligible user triggers controller.onEnabledChanged(false), and anyone else
        // is reset to sync mode 0.
        if (userRepo.isEligible()) {
            controller.onEnabledChanged(false)
        } else {
            syncSettingsRepo.initSyncMode(0)
        }
    }

    /**
     * The record-list hooks from DrawerActivity do nothing here, because this screen shows no
     * records.
     */
    override fun onRecordClick(record: Record, viewToAnimate: View, position: Int): Boolean {
        return false
    }

    override fun reloadRecords() {
    }

    override fun getRecords(): List<Record>? {
        return null
    }

    override fun onActionModeStarted() {
    }

    override fun onAllSelected() {
    }

    override fun onSelectionReset() {
    }

    override fun onSelectionEnded() {
    }

    /**
     * A cleared token sends a user who is not eligible to the premium screen; an eligible user
     * instead gets controller.onEnabledChanged(false).
     */
    override fun onTokenCleared() {
        if (!userRepo.isEligible()) {
            PremiumLauncher.launch(this)
            return
        }
        controller.onEnabledChanged(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated into the drawer's parent before injection and before listeners
        // are bound, because bindClickListeners reads binding.
        binding = inflateInDrawer { parent -> ActivityCloudBinding.inflate(layoutInflater, parent, true) }

        SubscriptionService.getMainComponent().inject(this)
        bindClickListeners()
        toolbar.setTitle(R.string.backup_to_cloud)
    }

    private fun bindClickListeners() {
        binding.btnCloudType.setOnClickListener { onCloudTypeClicked() }
        binding.switchCloud.setOnCheckedChangeListener { button, z -> onSyncEnabledChanged(z) }
        binding.btnWifi.setOnClickListener { onWifiOnlyClicked() }
        binding.btnSync.setOnClickListener { onSyncButtonClicked() }
    }

    override fun getCurrentNavigationId(): Int {
        return navigationType
    }

    fun onCloudTypeClicked() {
        // Needs the Int tag written by onSyncTypeChanged, so the dialog is opened with the current
        // provider id.
        CloudTypeDialog.newInstance(subtextCloud.getTag() as Int)
            .showDialog(supportFragmentManager, "cloud type", this)
    }

    override fun onCloudTypeSelected(i: Int) {
        syncSettingsRepo.initSyncMode((i))
    }

    fun onSyncEnabledChanged(z: Boolean) {
        syncSettingsRepo.setSyncEnabled(z)
    }

    fun onSyncButtonClicked() {
        controller.onEnabledChanged(true)
    }

    fun onWifiOnlyClicked() {
        // The switch is toggled by hand from the row's click, and the new value is both shown and
        // saved right away.
        val set = !wifiSwitch.isChecked
        wifiSwitch.setChecked(set)
        syncSettingsRepo.setWifiOnly(set)
    }

    private fun requestDropboxSignIn() {
        // Read once in onResumeFragments, so mode 2 is applied when the screen becomes active again after the
        // Dropbox sign-in.
        pendingDropboxNotice = true
        // Starts the Dropbox OAuth flow outside startActivityForResult, so the result can only be
        // noticed when the screen resumes.
        Auth.startOAuth2Authentication(this, getString(R.string.dropbox_app_key))
    }

    private fun launchGoogleSignIn(intent: Intent) {
        awaitingSyncResult = true
        // Request code 1: Google sign-in result, handled in handleSyncResult
        startActivityForResult(intent, 1)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is attached on every resume, so navigation commands issued while the
        // screen is visible go through screenNavigator's overrides.
        navigatorHolder.setNavigator(screenNavigator)
        // Cleared before applying mode 2, so later onResumeFragments calls do not reapply it.
        if (pendingDropboxNotice) {
            pendingDropboxNotice = false
            syncSettingsRepo.initSyncMode(2)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set in onStart and removed in onStop, so onTokenCleared can only arrive
        // while the screen is started.
        syncSettingsRepo.setListener(this)
        listenRepository()
    }

    private fun listenRepository() {
        // All three streams are subscribed on the io scheduler and observed on the main thread,
        // where the views and lazy values are touched.
        val observable = syncSettingsRepo.getSyncModeObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { type -> onSyncTypeChanged(type) }

        disposable.add(observable)

        val observable2 = syncSettingsRepo.getSyncStatus()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { status -> onSyncStateChanged(status) }

        disposable.add(observable2)

        val settings = syncSettingsRepo.observeSettings()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe { toggleFlags ->
                applySettings(toggleFlags)
            }

        disposable.add(settings)
    }

    override fun onStop() {
        super.onStop()
        syncSettingsRepo.setListener(null)
        // This clears all three subscriptions, so a screen that is stopped and then started again
        // subscribes afresh and does not pile up duplicates.
        disposable.clear()
    }

    fun onSyncTypeChanged(i: Int) {
        // The previous tag is read before it is overwritten, so updateSwitchState can tell a
        // change from no provider to a provider.
        var prevType: Int? = subtextCloud.getTag() as Int?
        subtextCloud.setTag((i))
        // Provider ids: 1 is Google Drive, 2 is Dropbox, and any other value shows the no-cloud
        // text.
        when (i) {
            1 -> subtextCloud.setText(R.string.google_drive)
            2 -> subtextCloud.setText(R.string.dropbox)
            else -> subtextCloud.setText(R.string.cloud_none)
        }
        updateSwitchState(prevType, i)
    }

    fun onSyncStateChanged(i: Int) {
        // Status 0 is idle and disabled, 1 is syncing, 2 is clickable with the warning text and 3
        // is clickable with the synced text; other values leave the views unchanged.
        when (i) {
            0 -> {
                updateSyncState(isSyncing = false, canClick = false, stateText = null)
            }

            1 -> {
                updateSyncState(isSyncing = true, canClick = false, stateText = null)
            }

            2 -> {
                updateSyncState(isSyncing = false, canClick = true, stateText = stateWarningText)
            }

            3 -> {
                updateSyncState(isSyncing = false, canClick = true, stateText = stateSyncedText)
            }
        }
    }

    private fun updateSyncState(isSyncing: Boolean, canClick: Boolean, stateText: String?) {
        // While syncing, the state text and icon are hidden and the progress bar takes their
        // place; clickability is left as it was.
        if (isSyncing) {
            syncIconView.setVisibility(View.INVISIBLE)
            progressView.setVisibility(View.VISIBLE)
            syncStateView.setVisibility(View.INVISIBLE)
            syncTextView.setText(syncingText)
            syncTextView.setTextColor(activeTextColor)
        } else {
            syncIconView.setVisibility(View.VISIBLE)
            progressView.setVisibility(View.INVISIBLE)
            syncTextView.setText(idleStateText)
            // The state text (not synced or synced) is shown only when the button is clickable.
            if (canClick) {
                syncButton.setClickable(true)
                syncIconView.setImageDrawable(enabledIcon)
                syncStateView.setVisibility(View.VISIBLE)
                syncStateView.setText(stateText)
                syncTextView.setTextColor(activeTextColor)
            } else {
                syncButton.setClickable(false)
                syncIconView.setImageDrawable(disabledIcon)
                syncStateView.setVisibility(View.INVISIBLE)
                syncTextView.setTextColor(inactiveTextColor)
            }
        }
    }

    private fun updateSwitchState(prevType: Int?, type: Int) {
        // Type 0 means no provider, so the switch is forced off and locked.
        if (type == 0) {
            syncSwitch.setChecked(false)
            syncSwitch.setFocusable(false)
            syncSwitch.setClickable(false)
            return
        }
        syncSwitch.setFocusable(true)
        syncSwitch.setClickable(true)
        // The switch is turned on automatically only on a change from 0 to a provider. For
        // example, a change from 0 to 1 checks it, but a first emission of 2 (previous tag null)
        // or a change from 1 to 2 leaves it as it was.
        if (prevType != null && prevType == 0) {
            syncSwitch.setChecked(true)
        }
    }

    private fun handleSyncResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == 1) {
            // -1 is Activity.RESULT_OK; only a successful sign-in that this screen started selects
            // mode 1. The flag is reset, and the code is consumed, whatever the outcome.
            if (resultCode == -1 && awaitingSyncResult) {
                syncSettingsRepo.initSyncMode((1))
            }
            awaitingSyncResult = false
            return true
        }
        return false
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("sync_enabled", syncSwitch.isChecked)
        outState.putBoolean("wifi_only", wifiSwitch.isChecked)
    }

    /**
     * This runs after onStart, so the restored switch states can still be replaced by the next
     * emission of observeSettings.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        wifiSwitch.setChecked(savedInstanceState.getBoolean("wifi_only", false))
        syncSwitch.setChecked(savedInstanceState.getBoolean("sync_enabled", false))
    }

    private fun applySettings(settings: ToggleFlags) {
        // ToggleFlags.second drives the sync enabled switch and ToggleFlags.first drives the Wi-Fi
        // only switch.
        syncSwitch.setChecked(settings.second)
        wifiSwitch.setChecked(settings.first)
    }

    companion object
}
