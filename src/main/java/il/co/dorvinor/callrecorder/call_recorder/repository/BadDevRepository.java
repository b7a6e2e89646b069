/*
 * Receives the two dialog-closed callbacks from the bad-device library. Each one logs to Analytics
 * with the lowercased device manufacturer, then posts its own bus event on the default EventBus.
 */
package il.co.dorvinor.callrecorder.call_recorder.repository;

import android.os.Build;

import com.jalvolin.bad_device.core.data.api.BadDeviceDialogListener;
import com.jalvolin.bad_device.core.data.api.SpeakerDialogListener;

import il.co.dorvinor.callrecorder.yoni.libraries.Analytics;
import il.co.dorvinor.callrecorder.yoni.model.BusEvents;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Singleton
public class BadDevRepository implements BadDeviceDialogListener, SpeakerDialogListener {

    @Inject
    public BadDevRepository() {
    }

    @Override
    public void dialogBadDevClosed(boolean b) {
        // The boolean is forwarded to Analytics exactly as received. The event is posted only
        // after the Analytics call returns, so subscribers can rely on the log call having run.
        Analytics.logBadDeviceDialogClosed(b, Build.MANUFACTURER.toLowerCase());
        EventBus.getDefault().post(new BusEvents.NewBadDevDialogClosedEvent());
    }

    @Override
    public void dialogSpeakerClosed(boolean b) {
        // This mirrors dialogBadDevClosed, but uses the speaker log call and
        // NewSpeakerDialogClosedEvent.
        Analytics.logSpeakerDialogClosed(b, Build.MANUFACTURER.toLowerCase());
        EventBus.getDefault().post(new BusEvents.NewSpeakerDialogClosedEvent());
    }
}
