package providers;

import dagger.internal.Factory;

public final class AnalyticsFactory implements Factory<app.services.Analytics> {
    private static final AnalyticsFactory INSTANCE = new AnalyticsFactory();

    @Override
    public app.services.Analytics get() {
        return newInstance();
    }

    public static AnalyticsFactory create() {
        return INSTANCE;
    }

    public static app.services.Analytics newInstance() {
        return new AppAnalytics();
    }
}
