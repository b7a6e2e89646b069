/*
 * Exposes the library's two dialog entry points: one for the device check and one for the speaker
 * check.
 */
package com.jalvolin.bad_device.api;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialog;
import com.jalvolin.bad_device.core.data.api.SpeakerDialog;

public interface BadDeviceDialogApi {
    BadDeviceDialog dialogBadDev();
    SpeakerDialog dialogSpeaker();
}
