package app.recording3;

import dagger.internal.Factory;

public final class RecordingToggleListenerFactory implements Factory<RecordingToggleListener> {
    private static final RecordingToggleListenerFactory INSTANCE = new RecordingToggleListenerFactory();

    @Override
    public RecordingToggleListener get() {
        return newInstance();
    }

    public static RecordingToggleListenerFactory create() {
        return INSTANCE;
    }

    public static RecordingToggleListener newInstance() {
        return new RecordingToggleListener();
    }
}
