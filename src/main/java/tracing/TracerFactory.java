package tracing;

import dagger.internal.Factory;

import events.EventLogger;

import java.util.Set;

import javax.inject.Provider;

public final class TracerFactory implements Factory<Tracer> {
    private final Provider<Set<EventLogger>> loggersProvider;

    public TracerFactory(Provider<Set<EventLogger>> loggersProvider) {
        this.loggersProvider = loggersProvider;
    }

    @Override
    public Tracer get() {
        return newInstance(loggersProvider.get());
    }

    public static TracerFactory create(Provider<Set<EventLogger>> loggersProvider) {
        return new TracerFactory(loggersProvider);
    }

    public static Tracer newInstance(Set<EventLogger> loggers) {
        return new Tracer(loggers);
    }
}
