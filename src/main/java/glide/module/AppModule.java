package glide.module;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

/**
 * A {@link glide.module.ComponentModule} that can also change the options of the {@link GlideBuilder}.
 */

public abstract class AppModule extends ComponentModule {
    /**
     * Modifies the given builder. Does nothing by default.
     *
     * @param builder The builder to modify.
     */
    public void configure(Context context, GlideBuilder builder) {
        // Default empty method.
    }

    /**
     * Returning false lets an implementation opt out; this base always reports enabled.
     */
    public boolean isEnabled() {
        return true;
    }
}
