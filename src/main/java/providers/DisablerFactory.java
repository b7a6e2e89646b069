package providers;

import dagger.internal.Factory;

public final class DisablerFactory implements Factory<app.services.Disabler> {
    private static final DisablerFactory INSTANCE = new DisablerFactory();

    @Override
    public app.services.Disabler get() {
        return newInstance();
    }

    public static DisablerFactory create() {
        return INSTANCE;
    }

    public static app.services.Disabler newInstance() {
        return new AppDisabler();
    }
}
