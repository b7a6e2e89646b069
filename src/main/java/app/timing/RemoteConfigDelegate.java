/*
 * Supplies a property value by reading the configured key from a RemoteConfig provider and passing
 * the raw string through a converter. When caching is enabled, the first non-null converted value
 * is kept in a volatile field and returned on later reads. When caching is disabled, every read
 * queries the provider and runs the converter again.
 */
package app.timing;

import functions.UnaryFunction;

import properties.ValueDelegate;

import reflection.Property;

/**
 * Injection of the Remote Config value into the Property.
 * Uses the [RemoteConfig] as a value provider.
 */
public final class RemoteConfigDelegate implements ValueDelegate {
    private final RemoteConfig provider;
    private final String key;
    private final boolean cacheEnabled;
    private final UnaryFunction converter;
    private volatile Object cachedValue;

    public RemoteConfigDelegate(
            RemoteConfig provider,
            String key,
            boolean cacheEnabled,
            UnaryFunction converter
    ) {
        this.provider = provider;
        this.key = key;
        this.cacheEnabled = cacheEnabled;
        this.converter = converter;
    }

    @Override
    public Object getValue(Object thisRef, Property property) {
        // The cast requires the owning object to be a RemoteConfig, but the value always comes
        // from the provider given to the constructor.
        return this.readValue((RemoteConfig) thisRef, property);
    }

    private Object resolveValue() {
        String rawValue = this.provider.getString(this.key);
        return this.converter.invoke(rawValue);
    }

    /**
     * Uses double-checked locking: a lock-free volatile read first, then a recheck under the lock
     * so only one thread resolves. A null result is never stored, so a converter returning null
     * resolves again on each read.
     */
    public Object readValue(RemoteConfig thisRef, Property property) {
        if (this.cacheEnabled) {
            Object cached = this.cachedValue;
            if (cached != null) {
                return cached;
            }

            synchronized (this) {
                Object value = this.cachedValue;
                if (value == null) {
                    value = this.resolveValue();
                    this.cachedValue = value;
                }
                return value;
            }
        } else {
            return this.resolveValue();
        }
    }
}
