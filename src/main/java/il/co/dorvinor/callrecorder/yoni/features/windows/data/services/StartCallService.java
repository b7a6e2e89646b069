/*
 * Runs as a foreground service that shows the start-call window for the number in its start
 * intent. Each start command closes any open start-call window and then loads the contact's call
 * data for the number. It passes that data, the number and the intent's announcement flag to the
 * dispatcher under the key start_call. Errors are logged and reported. onDestroy releases pending
 * work and closes the window.
 */
package il.co.dorvinor.callrecorder.yoni.features.windows.data.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import he.q_2;

import hc.CrashReporter;
import id.CallNotifier;
import kd.CallData;
import kd.CallIntentExtras;
import kd.CallStartEvent;
import nd.CallDispatcher;
import ph.Logger;
import uc.ContactResolver;
import vb.Container;

public class StartCallService extends Service {

    CallDispatcher dispatcher;

    CallNotifier notifier;

    ContactResolver contactResolver;

    private final ie.a_2 disposables = new ie.a_2();

    private void logError(Throwable error) {

        Logger.d(error);
        CrashReporter.report(error);
    }

    /**
     * The event carries the raw number from the intent alongside the loaded data.
     */
    private void startCall(String number, boolean announcementFlag, CallData data) {

        dispatcher.showStartCall("start_call", new CallStartEvent(number, data, announcementFlag));
    }

    @Override public void onCreate() {

        super.onCreate();
        Container.instance.component().injectStartCall(this);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {

        Container.instance.component().injectStartCall(this);

        startForeground(190, notifier.createNotification());

        dispatcher.closeStartCall();

        String number = intent.getStringExtra(CallIntentExtras.EXTRA_NUMBER);
        // A missing flag reads as false.
        boolean announcement = intent.getBooleanExtra(CallIntentExtras.EXTRA_FLAG, false);

        // With an empty or missing number nothing is loaded, but the foreground notification
        // stays.
        if (!TextUtils.isEmpty(number)) {

            disposables.c(q_2.r(number)
                .s(contactResolver::loadCallData)
                .A(df.a_2.b()).t(fe.c_2.e())
                .y(
                    result ->
                        startCall(number, announcement, (CallData) result),
                    error -> logError((Throwable) error)));
        }

        // A redelivered intent repeats the lookup with the same number and flag.
        return START_REDELIVER_INTENT;
    }

    @Override public IBinder onBind(Intent intent) {

        return null;
    }

    @Override public void onDestroy() {

        super.onDestroy();

        disposables.d();
        dispatcher.closeStartCall();
    }
}
