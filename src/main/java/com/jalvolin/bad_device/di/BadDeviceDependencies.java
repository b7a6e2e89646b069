/*
 * Lists what the bad-device component takes from outside: a Context from the app side, and the
 * dialog listeners and settings from the library side.
 */
package com.jalvolin.bad_device.di;

import android.content.Context;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;
import com.jalvolin.bad_device.core.model.BadDeviceLibSettings;
import com.jalvolin.bad_device.core.model.BadDeviceViewSettings;
import com.jalvolin.bad_device.core.model.SpeakerViewSettings;

public interface BadDeviceDependencies {

    // From BadDeviceAppDependencies
    Context context();

    // From BadDeviceLibDependencies
    BadDeviceDialogListener dialogBadDevListener();
    SpeakerDialogListener dialogSpeakerListener();
    /**
     * libSettings feeds the repository, while the view settings and listeners are injected
     * straight into the fragments.
     */
    BadDeviceLibSettings libSettings();
    BadDeviceViewSettings viewBadSettings();
    SpeakerViewSettings viewSpeakerSettings();
}
