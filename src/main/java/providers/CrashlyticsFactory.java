package providers;

import dagger.internal.Factory;

public final class CrashlyticsFactory implements Factory<app.services.Crashlytics> {
    private static final CrashlyticsFactory INSTANCE = new CrashlyticsFactory();

    @Override
    public app.services.Crashlytics get() {
        return newInstance();
    }

    public static CrashlyticsFactory create() {
        return INSTANCE;
    }

    public static app.services.Crashlytics newInstance() {
        return new AppCrashlytics();
    }
}
