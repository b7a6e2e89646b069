package app.callerid;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CallerIdPolicyFactory implements Factory<CallerIdPolicy> {
    private final Provider<CallerIdConfigHolder> configHolderProvider;

    public CallerIdPolicyFactory(Provider<CallerIdConfigHolder> configHolderProvider) {
        this.configHolderProvider = configHolderProvider;
    }

    @Override
    public CallerIdPolicy get() {
        return newInstance(configHolderProvider.get());
    }

    public static CallerIdPolicyFactory create(Provider<CallerIdConfigHolder> configHolderProvider) {
        return new CallerIdPolicyFactory(configHolderProvider);
    }

    public static CallerIdPolicy newInstance(CallerIdConfigHolder configHolder) {
        return new CallerIdPolicy(configHolder);
    }
}
