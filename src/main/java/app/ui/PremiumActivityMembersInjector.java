/*
 * Static setters for Dagger members injection that store a StartupNavigator and a view-model
 * factory into a MultiPlanPremiumActivity's navigator and viewModelFactory fields.
 */
package app.ui;

import dagger.MembersInjector;

import app.di.StartupNavigator;

import il.co.dorvinor.callrecorder.yoni.features.subscription.screens.MultiPlanPremiumActivity;

public abstract class PremiumActivityMembersInjector implements MembersInjector {
    public static void injectBillingHelper(MultiPlanPremiumActivity multiPlanPremiumActivity, StartupNavigator startupNavigator) {
        multiPlanPremiumActivity.navigator = startupNavigator;
    }

    public static void injectAdsController(MultiPlanPremiumActivity multiPlanPremiumActivity, MultiPlanPremiumViewModelFactory paywallViewModelFactory) {
        // The factory argument is written to viewModelFactory, which is the field the activity
        // reads its view-model factory from.
        multiPlanPremiumActivity.viewModelFactory = paywallViewModelFactory;
    }
}
