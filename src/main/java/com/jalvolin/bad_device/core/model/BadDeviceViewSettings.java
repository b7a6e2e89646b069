/*
 * Holds the bad-device dialog's look: colors, top icon, manufacturer name and animate flag.
 * BadDeviceDialogFragment capitalizes the manufacturer by substring, so it must be non-empty.
 */
package com.jalvolin.bad_device.core.model;

import android.graphics.drawable.Drawable;

public class BadDeviceViewSettings {

    public final int primaryColor;
    public final int pressedColor;
    public final Drawable topIcon;
    public final String manufacturer;
    public final boolean animate;

    public BadDeviceViewSettings(int primaryColor, int pressedColor, Drawable topIcon, String manufacturer, boolean animate) {
        this.primaryColor = primaryColor;
        this.pressedColor = pressedColor;
        this.topIcon = topIcon;
        this.manufacturer = manufacturer;
        this.animate = animate;
    }
}
