package config;

import android.graphics.drawable.Drawable;

/**
 * Colours, icon and device name the themed dialogs are drawn with.
 */
public final class ColorPalette {
    public final int accentColor;
    public final int tintColor;
    public final Drawable icon;
    public final String name;
    public final boolean animated;

    public ColorPalette(int accentColor, int tintColor, Drawable icon, String name, boolean animated) {
        this.accentColor = accentColor;
        this.tintColor = tintColor;
        this.icon = icon;
        this.name = name;
        this.animated = animated;
    }
}
