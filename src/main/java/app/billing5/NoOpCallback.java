/*
 * Disabler whose disable request is accepted and ignored.
 */
package app.billing5;

import app.iap.Disabler;

public final class NoOpCallback implements Disabler {
    @Override
    public void disable() {
    }
}
