package config;

import app.mode.IapScreenType;

/**
 * App settings the start-up flow reads: which paywall variant a first run opens.
 */
public interface AppConfig {
    IapScreenType getIapScreenType();
}
