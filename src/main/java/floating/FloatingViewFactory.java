package floating;

import android.content.Context;
import dagger.internal.Factory;
import il.co.dorvinor.callrecorder.yoni.features.windows.presentation.floatingview.FloatingViewManager;
import javax.inject.Provider;

public final class FloatingViewFactory implements Factory<FloatingViewManager> {
    private final Provider<Context> contextProvider;

    public FloatingViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FloatingViewManager get() {
        return newInstance(contextProvider.get());
    }

    public static FloatingViewFactory create(Provider<Context> contextProvider) {
        return new FloatingViewFactory(contextProvider);
    }

    public static FloatingViewManager newInstance(Context context) {
        return new FloatingViewManager(context);
    }
}
