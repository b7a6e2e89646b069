package events;

import android.content.Context;
import app.compat.TypeRange;
import audio.AudioSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecordRegistryFactory implements Factory<RecordRegistry> {
    private final Provider<Context> contextProvider;
    private final Provider<AudioSource> audioSourceProvider;
    private final Provider<TypeRange> notificationInfoProvider;

    public RecordRegistryFactory(Provider<Context> contextProvider, Provider<AudioSource> audioSourceProvider, Provider<TypeRange> notificationInfoProvider) {
        this.contextProvider = contextProvider;
        this.audioSourceProvider = audioSourceProvider;
        this.notificationInfoProvider = notificationInfoProvider;
    }

    @Override
    public RecordRegistry get() {
        return newInstance(contextProvider.get(), audioSourceProvider.get(), notificationInfoProvider.get());
    }

    public static RecordRegistryFactory create(Provider<Context> contextProvider, Provider<AudioSource> audioSourceProvider, Provider<TypeRange> notificationInfoProvider) {
        return new RecordRegistryFactory(contextProvider, audioSourceProvider, notificationInfoProvider);
    }

    public static RecordRegistry newInstance(Context context, AudioSource audioSource, TypeRange notificationInfo) {
        return new RecordRegistry(context, audioSource, notificationInfo);
    }
}
