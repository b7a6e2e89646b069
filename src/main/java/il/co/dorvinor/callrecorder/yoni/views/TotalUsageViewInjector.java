/*
 * Dagger members-injector helper that assigns TotalUsageView's package-private userGate field
 * directly.
 */
package il.co.dorvinor.callrecorder.yoni.views;

import dagger.MembersInjector;

import app.di.Eligibility;

public abstract class TotalUsageViewInjector implements MembersInjector {

    public static void injectUserGate(TotalUsageView activity, Eligibility userGate) {
        activity.userGate = userGate;
    }

}
