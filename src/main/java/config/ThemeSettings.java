package config;

/**
 * Resolved theme for this device: colours, maker and whether the newer style applies.
 */
public final class ThemeSettings {
    public final int primaryColor;
    public final int accentColor;
    public final String manufacturer;
    public final boolean animated;
    public final boolean modernStyle;

    public ThemeSettings(int primaryColor, int accentColor, String manufacturer, boolean animated, boolean modernStyle) {
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.manufacturer = manufacturer;
        this.animated = animated;
        this.modernStyle = modernStyle;
    }
}
