/*
 * Subclasses write span context entries into a carrier of any type through a Setter. The private
 * NOOP implementation writes nothing: it passes each argument with its name to vd.b_2.b and never
 * calls the setter.
 */
package app.propagation;

import wd.q_2;

/**
 * Injects a span context into a carrier through a {@link Setter}.
 */
public abstract class ContextPropagator {

    public abstract static class Setter<C> {
        public abstract void put(C carrier, String key, String value);
    }

    private static final NoopPropagator NOOP = new NoopPropagator();

    public abstract <C> void inject(q_2 context, C carrier, Setter<C> setter);

    private static final class NoopPropagator extends ContextPropagator {
        @Override
        public <C> void inject(q_2 context, C carrier, Setter<C> setter) {
            vd.b_2.b(context, "spanContext");
            vd.b_2.b(carrier, "carrier");
            vd.b_2.b(setter, "setter");
        }
    }
}
