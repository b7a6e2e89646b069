/*
 * Reacts to call events from the call handler library by starting or stopping recording. For a
 * started call, the number is looked up in the ignore list on an io thread, and the result is
 * delivered on the main thread. Calls that are not blocked then go through makeRecord, which
 * checks the master switch, the record permission and the per-direction setting before asking the
 * recorder starter to record. An ended call that is not blocked stops recording. Call-log events
 * with a nonzero original type are flattened into key and value lists for analytics.
 */
package il.co.dorvinor.callrecorder.call_handler.data;

import com.jalvolin.record.core.models.call.CallRecInfo;
import com.eltaria.handler.core.api.CallEventsListener;
import com.eltaria.handler.core.model.CallEvent;
import com.eltaria.handler.core.model.CallLogEvent;

import il.co.dorvinor.callrecorder.call_recorder.data.SettingsStorage;
import il.co.dorvinor.callrecorder.yoni.FeatureProxyInjector;
import il.co.dorvinor.callrecorder.yoni.libraries.Analytics;
import il.co.dorvinor.callrecorder.yoni.permissions.PermissionsHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class CallEventsHandler implements CallEventsListener {

    private static final String LOG_TAG = CallEventsHandler.class.getSimpleName();
    private final PermissionsHelper permissionsHelper;
    private final CallEventNotificator notificator;
    private final SettingsStorage settings;
    private final IgnoreListHandler ignoreListHandler;

    @Inject
    public CallEventsHandler(PermissionsHelper permissionsHelper, CallEventNotificator notificator, SettingsStorage settings, IgnoreListHandler ignoreListHandler) {
        this.permissionsHelper = permissionsHelper;
        this.notificator = notificator;
        this.settings = settings;
        this.ignoreListHandler = ignoreListHandler;
    }


    /**
     * Keeps the two lists index-aligned: the key at index i names the value at index i.
     */
    private void addPair(String key, String value, List<String> keys, List<String> values) {
        keys.add(key);
        values.add(value);
    }

    /**
     * The ignore-list check is a database query, so it runs on the io scheduler; the observer is
     * called back on the main thread.
     */
    private void checkIgnoreList(final String number, final Consumer<Boolean> observer) {
        Single.just(number)
                .subscribeOn(Schedulers.io())
                .map(ignoreListHandler::isBlocked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private void makeRecord(final CallEvent event) {
        // The master switch gates everything, including the permission notification.
        if (!settings.getAllEnabled())
            return;
        // call types: 1 is outgoing, 0 is incoming
        Timber.tag(LOG_TAG).i("STARTED types (%s-outgoing, %s-incoming) %s number %s", 1, 0, event.getType(), event.getNumber());
        // When the record permission is missing, the user gets a notification instead, and nothing
        // is recorded for this call.
        if (permissionsHelper.needRequestRecord())
            notificator.showNeedRecordPermissionsNotification();
        else {
            CallRecInfo callRecInfo = new CallRecInfo(event.getNumber(), event.getType(), System.currentTimeMillis());
            // Type 0 records only when incoming recording is enabled, and type 1 only when
            // outgoing recording is enabled; any other type records nothing. Example: an outgoing
            // call (type 1) with outgoing recording disabled starts nothing.
            if (callRecInfo.getType() == 0 && settings.getIncomingEnabled() ||
                    callRecInfo.getType() == 1 && settings.getOutgoingEnabled())
                FeatureProxyInjector
                        .recorderStarter()
                        .startRecord(callRecInfo);
        }
    }

    @Override
    public void callEnded(CallEvent event) {
        // Stopping also goes through the ignore list, so a blocked number, which never started a
        // recording, never sends a stop.
        checkIgnoreList(event.getNumber(), blocked -> {
            if (!blocked)
                FeatureProxyInjector
                        .recorderStarter()
                        .stopRecord();
        });
    }

    @Override
    public void callMissed(CallEvent event) {

    }

    @Override
    public void callStarted(final CallEvent event) {
        checkIgnoreList(event.getNumber(), blocked -> {
            if (!blocked)
                makeRecord(event);
        });

    }

    @Override
    public void logCheckDataTry(CallLogEvent event) {
        // Events whose original type is 0 are not logged.
        if (event.getTypeOrig() == 0) return;
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        addPair("Call Type", event.getType(), first, second);
        addPair("Has number", event.getHasNumber(), first, second);
        addPair("Accepted number source", event.getAcceptedNumberSource(), first, second);
        addPair("Number length extra", event.getNumberLengthExtra(), first, second);
        addPair("Number length common", event.getNumberLengthCommon(), first, second);
        addPair("Time last call", event.getTimeLastCall(), first, second);
        addPair("Time last event", event.getTimeLastEvent(), first, second);
        // Whether recording has already started decides which analytics event is sent; only the
        // before-start event also receives the event's sources.
        if (event.isRecordStarted())
            Analytics.logCallEventReady(first, second);
        else
            Analytics.logCallEventBefore(event.getSources(), first, second);
    }

    @Override
    public void ringingRegistered(CallEvent event) {

    }

}
