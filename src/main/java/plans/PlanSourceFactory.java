package plans;

import android.content.Context;
import app.ScreenRouter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlanSourceFactory implements Factory<ScreenRouter> {
    private final Provider<Context> contextProvider;

    public PlanSourceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenRouter get() {
        return newInstance(contextProvider.get());
    }

    public static PlanSourceFactory create(Provider<Context> contextProvider) {
        return new PlanSourceFactory(contextProvider);
    }

    public static ScreenRouter newInstance(Context context) {
        return new ScreenRouter(context);
    }
}
