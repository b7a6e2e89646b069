/*
 * A presenter whose start does nothing and whose load only calls setCount(0) on its
 * PreferenceWriter.
 */
package app.calls.sync;

public class LocalSync extends BasePresenter {
    private final PreferenceWriter owner;

    public LocalSync(PreferenceWriter ctx) {
        super(null, null, null, ctx);
        this.owner = ctx;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void load() {
        this.owner.setCount(0);
    }
}
