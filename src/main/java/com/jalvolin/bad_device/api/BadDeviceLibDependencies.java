/*
 * Lists what the host must supply to the library. That covers view settings for each dialog, the
 * library settings that hold the OS levels and the manufacturer and model lists the repository
 * checks, and a listener for each dialog.
 */
package com.jalvolin.bad_device.api;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;

public interface BadDeviceLibDependencies {
    SpeakerViewSettings viewSpeakerSettings();
    BadDeviceViewSettings viewBadSettings();
    BadDeviceLibSettings libSettings();

    BadDeviceDialogListener dialogBadDevListener();
    SpeakerDialogListener dialogSpeakerListener();
}
