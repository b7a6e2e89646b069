package com.jalvolin.bad_device.core.data;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;

/**
 * Listener for the device dialog that ignores the close event and its show-again flag.
 */
public final class BadDeviceEmptyListener implements BadDeviceDialogListener {
    @Override
    public void dialogBadDevClosed(boolean showAgain) {
        //do nothing
    }
}
