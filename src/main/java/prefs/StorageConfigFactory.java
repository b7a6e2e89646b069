package prefs;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import recorder.StorageConfig;

public final class StorageConfigFactory implements Factory<StorageConfig> {
    private final Provider<Context> contextProvider;

    public StorageConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StorageConfig get() {
        return newInstance(contextProvider.get());
    }

    public static StorageConfigFactory create(Provider<Context> contextProvider) {
        return new StorageConfigFactory(contextProvider);
    }

    public static StorageConfig newInstance(Context context) {
        return new StorageConfig(context);
    }
}
