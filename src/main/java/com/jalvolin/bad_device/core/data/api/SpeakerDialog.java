/*
 * Entry point for showing the speaker dialog and reading its don't-show-again flag.
 */
package com.jalvolin.bad_device.core.data.api;

import androidx.fragment.app.FragmentActivity;

public interface SpeakerDialog {

    boolean isSpeakerNotShowAgain();

    boolean showSpeakerDialogIfPossible(FragmentActivity activity);

}
