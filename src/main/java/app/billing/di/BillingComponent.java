/*
 * Declares the dependencies a billing setup can obtain: Android context, config, crash reporting,
 * analytics, a disabler and purchase callbacks.
 */
package app.billing.di;

import android.content.Context;

import app.services.Analytics;
import app.services.Config;
import app.services.Crashlytics;
import app.services.Disabler;
import app.services.PurchaseListener;

public interface BillingComponent {
	Context provideContext();
	Config getConfig();
	Crashlytics getCrashlytics();
	Disabler getDisabler();
	Analytics getAnalytics();
	PurchaseListener getPurchaseListener();
}
