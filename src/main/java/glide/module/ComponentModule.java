package glide.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * A class designed to add or replace Glide components.
 */
public abstract class ComponentModule {

    /**
     * Registers components in the given registry. Does nothing by default.
     */
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Default empty method.
    }
}
