/*
 * Connects the recording library to the app's storage and sync. saveRecording converts a
 * RecordingInfo into a Record row and adds it through DatabaseHandler. recordingSaved logs, posts
 * a NewCallRecordedEvent on the default EventBus, and then asks SyncController to start
 * synchronization. Both collaborators arrive through the injected constructor and are kept for the
 * object's lifetime.
 */
package il.co.dorvinor.callrecorder.call_recorder.repository;

import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.data.api.RecordingListener;
import com.jalvolin.record.core.models.rec.RecordingInfo;

import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.model.BusEvents;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Singleton
public class CallRecRepository implements RecordingDbClient, RecordingListener {

    private static final String LOG_TAG = CallRecRepository.class.getSimpleName();

    private final DatabaseHandler database;
    private final SyncController syncController;

    @Inject
    public CallRecRepository(DatabaseHandler database, SyncController syncController) {
        this.database = database;
        this.syncController = syncController;
    }

    @Override
    public void recordingSaved() {
        Timber.tag(LOG_TAG).i("File created");
        EventBus.getDefault().post(new BusEvents.NewCallRecordedEvent());
        // Synchronization starts only after the event is posted, and always with the flag false.
        syncController.startSynchronization(false);
    }

    @Override
    public void saveRecording(RecordingInfo recordingInfo) {
        Record record = new Record();
        record.phoneNumber = recordingInfo.phoneNumber;
        record.path = recordingInfo.filePath;
        // callType is copied straight into outgoingCall with no conversion.
        record.outgoingCall = recordingInfo.callType;
        record.startRecord = recordingInfo.startDate;
        // endRecord is derived as start plus duration, so both must use the same unit. For
        // example, startDate 1000 and duration 250 give endRecord 1250.
        record.endRecord = recordingInfo.startDate + recordingInfo.duration;
        database.addRecord(record);
    }

}
