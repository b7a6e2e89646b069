/*
 * Static builders for theme objects: a fixed ThemeConfig, a ColorPalette read from Context
 * resources, and ThemeSettings that combine resource colors, the device manufacturer and an SDK
 * check against the config. ConfigProvider, PaletteProvider and SettingsProvider call these.
 */
package app.module;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import config.ColorPalette;
import config.ThemeConfig;
import config.ThemeSettings;

import app.di.ColorIds;
import app.resources.DrawableIds;

import od.AutoStartHelper;

public abstract class ThemeProviders {
    public static ThemeConfig createDefaultConfig() {
        return new ThemeConfig(AutoStartHelper.knownManufacturers, AutoStartHelper.pixelBrands, 28, 22);
    }

    public static ColorPalette createColorPalette(Context context) {
        Resources resources = context.getResources();
        // The single-argument getColor and getDrawable resolve resources without applying the
        // Context's theme.
        return new ColorPalette(resources.getColor(ColorIds.primaryColor), resources.getColor(ColorIds.accentColor), context.getResources().getDrawable(DrawableIds.iconRecord), Build.MANUFACTURER, true);
    }

    public static ThemeSettings createThemeSettings(Context context, ThemeConfig themeConfig) {
        Resources resources = context.getResources();
        // The last flag is true only when SDK_INT is at or above themeConfig.minSdk; for example,
        // with minSdk 26, level 25 gives false and level 26 gives true.
        return new ThemeSettings(
                resources.getColor(ColorIds.primaryColor),
                resources.getColor(ColorIds.accentColor),
                Build.MANUFACTURER,
                true,
                Build.VERSION.SDK_INT >= themeConfig.minSdk
        );
    }
}
