package providers;

import app.mode.IapScreenType;
import app.timing.SettingsRepository;

import io.reactivex.Completable;

/**
 * The remote-config values the billing configuration is built from.
 */
public final class ConfigSource {
    private final SettingsRepository settings;

    public ConfigSource(SettingsRepository settings) {
        this.settings = settings;
    }

    public IapScreenType getIapScreenType() {
        return settings.getIapScreenType();
    }

    /**
     * Completes when the remote config has been fetched, or fails after timeoutMillis.
     */
    public Completable awaitConfig(long timeoutMillis) {
        return settings.pollConfig(timeoutMillis);
    }
}
