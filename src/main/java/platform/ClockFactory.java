package platform;

import app.util.RecordTicker;
import dagger.internal.Factory;

public final class ClockFactory implements Factory<RecordTicker> {
    private static final ClockFactory INSTANCE = new ClockFactory();

    @Override
    public RecordTicker get() {
        return newInstance();
    }

    public static ClockFactory create() {
        return INSTANCE;
    }

    public static RecordTicker newInstance() {
        return new RecordTicker();
    }
}
