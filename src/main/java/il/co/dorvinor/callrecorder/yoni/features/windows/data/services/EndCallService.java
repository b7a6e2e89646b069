/*
 * Runs as a foreground service that shows the end-call window for the number in its start intent.
 * Each start command first closes any open end-call window. It then derives two values from the
 * number: a Boolean from the number resolver and call data from the contact resolver. The two are
 * paired and passed to handleEndCall, which either posts a notification or dispatches the window.
 * Lookup work is held in one container so onDestroy can release it.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.util.Pair;

import he.q_2;

import il.co.dorvinor.callrecorder.yoni.libraries.CallRecorder;

import hc.CrashReporter;
import hd.CallFilters;
import id.CallNotifier;
import kd.CallData;
import kd.CallEndEvent;
import kd.CallIntentExtras;
import nd.CallDispatcher;
import nd.NumberResolver;
import ph.Logger;
import uc.ContactResolver;
import vb.Container;

public class EndCallService extends Service {

    /**
     * Set, like the other collaborators, by the injection in onCreate; null before that.
     */
    CallDispatcher dispatcher;

    NumberResolver numberResolver;

    CallNotifier notifier;

    ContactResolver contactResolver;

    CallRecorder callRecorder;

    private final ie.a_2 disposables = new ie.a_2();

    private void logError(Throwable error) {

        Logger.d(error);
        CrashReporter.report(error);
    }

    /**
     * The pair's first is the number resolver's Boolean and its second the contact resolver's call
     * data.
     */
    private void handleEndCall(Pair<Boolean, CallData> pair) {

        CallData data = pair.second;
        boolean state = pair.first;

        // Excluded calls and calls resolved by the number check get no end-call window
        if (CallFilters.isExcluded(data) || state) {

            // A true state also posts a notification naming the contact; an excluded call with a
            // false state just drops the foreground notification.
            if (state) {
                notifier.showCallNotification(data.name, data.number);
            }

            stopForeground(true);

        } else {

            // Only reached when state is false, so the event's flag is always false here.
            dispatcher.showEndCall("end_call", new CallEndEvent(data.number, pair.first, data, false));
        }
    }

    @Override public void onCreate() {

        super.onCreate();
        Container.instance.component().injectEndCall(this);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {

        // Id 191 differs from the start-call service's 190, so the two foreground notifications
        // stay separate.
        startForeground(191, notifier.createNotification());

        // Clears a window left from an earlier command before the new lookup begins.
        dispatcher.closeEndCall();

        String number = intent.getStringExtra(CallIntentExtras.EXTRA_NUMBER);

        if (!TextUtils.isEmpty(number)) {

            q_2<String> numbers = q_2.r(number);
            q_2<Boolean> states = numbers.s(numberResolver::resolve);
            q_2<CallData> loadedData = numbers.s(contactResolver::loadCallData);

            // Pair::new puts the Boolean first and the call data second, matching what
            // handleEndCall reads.
            disposables.c(q_2.F(states, loadedData, Pair::new)

                .A(df.a_2.b()).t(fe.c_2.e())
                .y(
                    result -> handleEndCall((Pair<Boolean, CallData>) result),
                    error -> logError((Throwable) error)));
        }

        // If the process is killed, Android recreates the service and redelivers this intent, so
        // the lookup runs again.
        return START_REDELIVER_INTENT;
    }

    @Override public IBinder onBind(Intent intent) {

        return null;
    }

    @Override public void onDestroy() {

        super.onDestroy();

        disposables.d();
        dispatcher.closeEndCall();
    }
}
