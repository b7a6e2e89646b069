/*
 * Called after the bad-device dialog is dismissed, with whether don't-show-again was checked.
 */
package com.jalvolin.bad_device.core.data.api;

public interface BadDeviceDialogListener {

    void dialogBadDevClosed(boolean notShowAgain);
}
