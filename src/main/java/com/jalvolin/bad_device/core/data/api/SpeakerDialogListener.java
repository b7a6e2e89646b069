/*
 * Callback for when the speaker dialog closes, carrying the don't-show-again choice.
 */
package com.jalvolin.bad_device.core.data.api;

public interface SpeakerDialogListener {

    void dialogSpeakerClosed(boolean notShowAgain);
}
