/*
 * Static setters that write the four package-private dependency fields of ConfirmDialogFragment,
 * reachable because both classes share a package. Each setter only assigns its argument, with no
 * null check, and H0 relies on model and textFormatter being set by the time inject returns.
 */
package app.confirm;

import dagger.MembersInjector;

import palette.ColorPalette;

import formatting.TextFormatter;
import presentation.ConfirmPresenter;
import tracking.AnalyticsTracker;

public abstract class ConfirmDialogFragmentInjector implements MembersInjector {

    public static void injectAnalytics(ConfirmDialogFragment confirmDialogFragment, AnalyticsTracker analyticsTracker) {
        confirmDialogFragment.analytics = analyticsTracker;
    }

    public static void injectPresenter(ConfirmDialogFragment confirmDialogFragment, ConfirmPresenter confirmPresenter) {
        confirmDialogFragment.presenter = confirmPresenter;
    }

    public static void injectFormatter(ConfirmDialogFragment confirmDialogFragment, TextFormatter textFormatter) {
        confirmDialogFragment.textFormatter = textFormatter;
    }

    public static void injectModel(ConfirmDialogFragment confirmDialogFragment, ColorPalette colorPalette) {
        confirmDialogFragment.model = colorPalette;
    }
}
