/*
 * Holds colors, an optional reason text, an animate flag and an osReason flag for the speaker
 * dialog; reason may be null, as @Nullable marks, so readers must check it.
 */
package com.jalvolin.bad_device.core.model;

import androidx.annotation.Nullable;

public class SpeakerViewSettings {

    public final int primaryColor;
    public final int pressedColor;
    public final String reason;
    public final boolean animate;
    public final boolean osReason;

    public SpeakerViewSettings(int primaryColor, int pressedColor, @Nullable String reason, boolean animate, boolean osReason) {
        this.primaryColor = primaryColor;
        this.pressedColor = pressedColor;
        this.reason = reason;
        this.animate = animate;
        this.osReason = osReason;
    }
}
