package config;

/**
 * Device lists and SDK bounds the themed screens adapt to.
 */
public final class ThemeConfig {
    public final String[] manufacturers;
    public final String[] pixelBrands;
    public final int minSdk;
    public final int legacySdk;

    public ThemeConfig(String[] manufacturers, String[] pixelBrands, int minSdk, int legacySdk) {
        this.manufacturers = manufacturers;
        this.pixelBrands = pixelBrands;
        this.minSdk = minSdk;
        this.legacySdk = legacySdk;
    }
}
