/*
 * Decides from the OS level, manufacturer and model whether to show the device dialog or the
 * speaker dialog, and shows it through the support fragment manager. It reads its lists and levels
 * from the library settings and its suppression flags from storage. The device check uses
 * manufacturer and model only. The speaker check uses the OS level and model only. Each show
 * method returns true only when it actually shows a dialog.
 */
package com.jalvolin.bad_device.core.data;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.data.api.SpeakerDialog;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.presentation.BadDeviceDialogFragment;
import com.jalvolin.bad_device.core.presentation.SpeakerDialogFragment;
import com.jalvolin.bad_device.di.BadDevice;

import javax.inject.Inject;

import timber.log.Timber;

@BadDevice
public final class BadDeviceRepository implements BadDeviceDialog, SpeakerDialog {
    /**
     * Tag for Timber warnings from both show methods.
     */
    private static final String LOG_TAG = "CALL.REC.LIB_" + BadDeviceRepository.class.getSimpleName();

    private final BadDeviceStorage storage;
    private final BadDeviceLibSettings libSettings;

    @Inject
    public BadDeviceRepository(BadDeviceStorage storage, BadDeviceLibSettings libSettings) {
        this.storage = storage;
        this.libSettings = libSettings;
    }

    /**
     * True at or below goodOS; a device in this range never gets the speaker dialog unless
     * checkBadOs is also true.
     */
    private boolean checkGoodOs() {
        return Build.VERSION.SDK_INT <= libSettings.goodOS;
    }

    private boolean checkBadOs() {
        return Build.VERSION.SDK_INT >= libSettings.badOS;
    }

    /**
     * Bad when the manufacturer matches exactly, ignoring case, or the model matches or starts
     * with a listed model (checkModel).
     */
    private boolean checkManufacturerAndModel() {
        String manufacturer = prepareValue(Build.MANUFACTURER);
        for (String badManufacturer : libSettings.badManufacturers) {
            if (manufacturer.equalsIgnoreCase(badManufacturer)) {
                return true;
            }
        }

        return checkModel();
    }

    /**
     * The model and the prefix are both lowercased, so the prefix match ignores case.
     */
    private boolean checkModel() {
        String model = prepareValue(Build.MODEL);
        for (String badModel : libSettings.badModels) {
            if (model.equalsIgnoreCase(badModel) || model.startsWith(badModel.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps null or empty to "" so the comparisons never see null; other values are trimmed and
     * lowercased.
     */
    private String prepareValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value.trim().toLowerCase();
    }

    @Override
    public boolean isBadDevNotShowAgain() {
        return storage.isBadDevNotShowAgain();
    }

    /**
     * Stores true, which makes showBadDevDialogIfPossible return false from then on.
     */
    public void setBadDevNowShowAgain() {
        storage.setBadDevNotShowAgain(true);
    }

    @Override
    public boolean showBadDevDialogIfPossible(FragmentActivity fragmentActivity) {
        // The device check runs first; the stored flag is read only for a matching device.
        boolean isBadDev = checkManufacturerAndModel();
        Timber.tag(LOG_TAG).w("Bad - %s", isBadDev);
        if (!isBadDev) {
            return false;
        }

        boolean isShowAgain = !storage.isBadDevNotShowAgain();
        Timber.tag(LOG_TAG).w("show again - %s", isShowAgain);
        if (isShowAgain) {
            BadDeviceDialogFragment.showDialog(fragmentActivity.getSupportFragmentManager());
            return true;
        }

        return false;
    }

    //Speaker dialog

    @Override
    public boolean isSpeakerNotShowAgain() {
        // Always false and does not read storage, unlike isBadDevNotShowAgain.
        return false;
    }

    @Override
    public boolean showSpeakerDialogIfPossible(FragmentActivity fragmentActivity) {
        // Example with goodOS 27 and badOS 29: SDK 29 or higher counts as bad whatever the model;
        // SDK 27 or lower does not; SDK 28 depends on checkModel. Manufacturers are not consulted
        // here.
        boolean isBadDev = checkBadOs() || ((!checkGoodOs()) && checkModel());
        if (!isBadDev) {
            return false;
        }

        boolean isShowAgain = !storage.isSpeakerNotShowAgain();
        Timber.tag(LOG_TAG).w("show again speaker - %s", isShowAgain);
        if (isShowAgain) {
            SpeakerDialogFragment.showDialog(fragmentActivity.getSupportFragmentManager());
            return true;
        }

        return false;
    }

    /**
     * Stores true, which makes showSpeakerDialogIfPossible return false from then on.
     */
    public void setSpeakerNowShowAgain() {
        storage.setSpeakerNotShowAgain(true);
    }
}
