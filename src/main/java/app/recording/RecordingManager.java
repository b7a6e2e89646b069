/*
 * Turns a finished recording file into a saved database entry. createRecordingFile names the file
 * from the stored phone number. saveFileDetails then reads the stored call info, corrects the
 * duration with AudioUtils and inserts the result through DbClient on an io thread. It then resets
 * the stored call info and notifies listeners on the main thread. Failures are reported, and a
 * RecordingException also causes its file to be deleted.
 */
package app.recording;

import calls.CallData;

import domain.DbClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import errors.RecordingException;

import com.jalvolin.record.core.data.CallRecListeners;

import model.RecordingDetails;

import app.model.TimedRecord;

import utils.AudioUtils;

import reporting.ErrorReporter;

import utils.FileStorageUtils;

import timber.log.Timber;

import java.io.File;

public final class RecordingManager
{
    private final DbClient recordingDbClient;

    private final FileStorageUtils fileStorageUtils;
    private final AudioUtils audioUtils;
    private final CallRecListeners listeners;
    private final CallPreferences callStorage;

    public RecordingManager(CallPreferences callStorage,
                     DbClient recordingDbClient,
                     FileStorageUtils fileStorageUtils,
                     AudioUtils audioUtils,
                     CallRecListeners listeners)
    {
        this.callStorage = callStorage;
        this.recordingDbClient = recordingDbClient;
        this.fileStorageUtils = fileStorageUtils;
        this.audioUtils = audioUtils;
        this.listeners = listeners;
    }

    /**
     * Only RecordingException carries a file path, so other errors are reported without touching
     * storage.
     */
    private void handleError(Throwable throwable)
    {
        // Delete broken recording from storage on this device
        if (throwable instanceof RecordingException)
            deleteBrokenFile(((RecordingException) throwable).filePath);

        ErrorReporter.report(throwable);
    }

    private void deleteBrokenFile(String path)
    {
        File file = new File(path);
        boolean deleted = false;

        try
        {
            deleted = file.delete();
            Timber.w("Broken file deleted - %s", deleted);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
    }

    private Single<RecordingDetails> updateDuration(RecordingDetails recording)
    {
        // audioDuration is also given the duration recorded so far. Its result decides which of
        // the three branches below is taken.
        int duration = audioUtils.audioDuration(recording.filePath, recording.duration);
        Timber.d("updateDuration before %s after %s", recording.duration, duration);

        // Example: a measured 800 gives 800. A measured 200 with 5000 recorded keeps 5000. A
        // measured 200 with 1000 recorded fails with a RecordingException, and handleError then
        // deletes the file.
        if (duration > 500) // Measured duration is long enough, use it
        {
            return Single.just(new RecordingDetails(recording.number, recording.filePath, recording.type, recording.date, duration));
        }
        else if (recording.duration > 3000)
        {
            // Keep the duration recorded so far
            return Single.just(new RecordingDetails(recording.number, recording.filePath, recording.type, recording.date, recording.duration));
        }
        else
        {
            // Time elapsed since the stored call date; it is used only in the error message.
            long millis = System.currentTimeMillis() - recording.date;
            String info = String.format("Zero-length recording - difference %s, type %s before %s, after %s", millis, recording.type, recording.duration, duration);
            RecordingException exception = new RecordingException(recording.filePath, info);
            return Single.error(exception);
        }
    }

    /**
     * Builds the path only: the recording directory, a slash, then a name built from the stored
     * number and the extension. Nothing is created on disk here.
     */
    public File createRecordingFile(String fileExtension)
    {
        String number = callStorage.getPhoneNumber();
        String fileName = fileStorageUtils.buildFileName(number, fileExtension);
        String path = fileStorageUtils.getRecordingDirectory().getPath() + "/" + fileName;
        return new File(path);
    }

    public void  saveFileDetails(TimedRecord currentRecordTime, String filePath)
    {
        Timber.d("filePath " + filePath + " currentRecordTime " + currentRecordTime);
        // A null TimedRecord gives a duration of 0, so the entry survives only if the measured
        // length exceeds 500.
        int duration = currentRecordTime != null ? currentRecordTime.duration : 0;
        // Read on the calling thread before the chain starts, because doOnComplete later resets
        // the stored values.
        CallData callInfo = callStorage.loadCallInfo();

        // subscribeOn moves the callable, the duration check, the insert and doOnComplete onto the
        // io scheduler. observeOn puts only the subscribe callbacks on the main thread. If insert
        // throws, the chain fails, so the stored call info is not reset and listeners are not
        // notified.
        Single.fromCallable(() -> createRecordingDetails(callInfo, filePath, duration))
                .flatMap(this::updateDuration)
                .doOnSuccess(r -> recordingDbClient.insert(r))
                .ignoreElement()
                .doOnError(ErrorLogger.INSTANCE)
                .subscribeOn(Schedulers.io())
                .doOnComplete(() -> clearCallStorage(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> notifyRecordingSaved(this), throwable -> handleError(throwable));
    }

    private static RecordingDetails createRecordingDetails(CallData callInfo, String filePath, int duration)
    {
        return new RecordingDetails(callInfo.getNumber(), filePath, callInfo.getType(), callInfo.getDate(), duration);
    }

    /**
     * Writes the TimedValue defaults back, so a later save does not reuse this call's data.
     */
    private static void clearCallStorage(RecordingManager storage) { storage.callStorage.saveCallInfo(); }

    private static void notifyRecordingSaved(RecordingManager storage)
    {
        storage.listeners.recordingSaved();
    }
}
