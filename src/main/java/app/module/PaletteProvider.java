/*
 * Dagger factory producing a ColorPalette each time get() runs. It resolves the Context from the
 * injected provider and then delegates to ThemeProviders.createColorPalette, null-checking the
 * result.
 */
package app.module;

import android.content.Context;

import config.ColorPalette;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaletteProvider implements Factory<ColorPalette> {
    private final Provider contextProvider;

    public PaletteProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PaletteProvider create(Provider contextProvider) {
        return new PaletteProvider(contextProvider);
    }

    public static ColorPalette provideColorPalette(Context context) {
        // Callers that already hold a Context can use this static method without creating a
        // provider.
        return (ColorPalette) Preconditions.checkNotNullFromProvides(ThemeProviders.createColorPalette(context));
    }

    @Override // javax.inject.Provider
    public ColorPalette get() {
        // The Context is requested from the provider on every call rather than stored.
        return provideColorPalette((Context) this.contextProvider.get());
    }
}
