/*
 * Pairs each paywall variant's remote-config key string with an IapScreenType; the FALLBACK key is
 * the iap_type default in SettingsDefaults.
 */
package app.timing;

import app.mode.IapScreenType;

public enum IapType implements IapTypeSpec {
    FALLBACK("fallback", IapScreenType.FALLBACK),
    UNLOCK("old", IapScreenType.OLD),
    LOCK("multi", IapScreenType.MULTI);

    private final String key;
    private final IapScreenType mode;

    IapType(String key, IapScreenType mode) {
        this.key = key;
        this.mode = mode;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public IapScreenType getMode() {
        return this.mode;
    }
}
