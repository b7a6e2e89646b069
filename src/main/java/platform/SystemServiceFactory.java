package platform;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import utils.AudioUtils;

public final class SystemServiceFactory implements Factory<AudioUtils> {
    private final Provider<Context> contextProvider;

    public SystemServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AudioUtils get() {
        return newInstance(contextProvider.get());
    }

    public static SystemServiceFactory create(Provider<Context> contextProvider) {
        return new SystemServiceFactory(contextProvider);
    }

    public static AudioUtils newInstance(Context context) {
        return new AudioUtils(context);
    }
}
