/*
 * Names the output file for a recording and, once recording ends, builds a RecordingInfo from the
 * stored call details, checks its duration and saves it through RecordingDbClient. The save chain
 * runs on an IO thread. On success it resets the stored call info to the defaults and tells the
 * listeners on the main thread. A recording judged broken has its file deleted. createFile reads
 * the phone number from CallRecStorage, so the file name uses whichever number was stored last.
 */
package com.jalvolin.record.core.data.save;

import com.jalvolin.record.core.data.CallRecListeners;
import com.jalvolin.record.core.data.api.RecordingDbClient;
import com.jalvolin.record.core.models.BrokenRecordingException;
import com.jalvolin.record.core.models.call.CallRecInfo;
import com.jalvolin.record.core.models.rec.RecordTime;
import com.jalvolin.record.core.models.rec.RecordingInfo;
import com.jalvolin.record.core.util.AudioUtils;
import com.jalvolin.record.core.util.CallRecCrashlytics;
import com.jalvolin.record.core.util.FileStorageUtils;
import com.jalvolin.record.di.CallRec;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

import timber.log.Timber;

@CallRec
public final class SaveHelper {

    private static final String LOG_TAG = "CALL.REC.LIB_" + SaveHelper.class.getSimpleName();

    private final CallRecStorage callStorage;
    private final RecordingDbClient recordingDbClient;
    private final FileStorageUtils fileStorageUtils;
    private final AudioUtils audioUtils;
    private final CallRecListeners listeners;

    @Inject
    public SaveHelper(CallRecStorage callStorage,
                      RecordingDbClient recordingDbClient,
                      FileStorageUtils fileStorageUtils,
                      AudioUtils audioUtils,
                      CallRecListeners listeners) {
        this.callStorage = callStorage;
        this.recordingDbClient = recordingDbClient;
        this.fileStorageUtils = fileStorageUtils;
        this.audioUtils = audioUtils;
        this.listeners = listeners;
    }

    /**
     * Only BrokenRecordingException carries a file path, so only that error deletes the file;
     * every error is logged.
     */
    private void handleError(Throwable throwable) {
        if (throwable instanceof BrokenRecordingException) {
            removeFile(((BrokenRecordingException) throwable).filePath);
        }
        CallRecCrashlytics.logException(throwable);
    }

    private void removeFile(String filePath) {
        File noSaveFile = new File(filePath);
        try {
            // The logged value is the boolean returned by delete, which is false when the file
            // could not be removed.
            Timber.tag(LOG_TAG).w("Broken file deleted - %s", noSaveFile.delete());
        } catch (Exception e) {
            CallRecCrashlytics.logException(e);
        }
    }

    // Prefers the measured duration; falls back to the recorded one, otherwise treats the file as broken.
    private Single<RecordingInfo> updateDuration(RecordingInfo recordingInfo) {
        int duration = audioUtils.getDuration(recordingInfo.filePath, recordingInfo.duration);
        Timber.tag(LOG_TAG).d("updateDuration before %s after %s", recordingInfo.duration, duration);

        // Example: a measured 800 keeps 800; a measured 400 with a recorded 5000 keeps 5000; a
        // measured 400 with a recorded 2000 fails as a broken recording.
        if (duration > 500) {
            return Single.just(new RecordingInfo(recordingInfo.phoneNumber, recordingInfo.filePath, recordingInfo.callType, recordingInfo.startDate, duration));
        } else if (recordingInfo.duration > 3000) {
            return Single.just(new RecordingInfo(recordingInfo.phoneNumber, recordingInfo.filePath, recordingInfo.callType, recordingInfo.startDate, recordingInfo.duration));
        } else {
            // The message records the time elapsed since startDate and both durations, for
            // diagnosis.
            return Single.error(new BrokenRecordingException(
                    recordingInfo.filePath,
                    String.format("Zero-length recording - difference %s, type %s before %s, after %s",
                            System.currentTimeMillis() - recordingInfo.startDate,
                            recordingInfo.callType,
                            recordingInfo.duration,
                            duration)));
        }
    }

    public File createFile(String postfix) {
        String name = fileStorageUtils.generateName(callStorage.getNumber(), postfix);
        // The records directory path and the generated name are joined with "/". The File is only
        // described here and not created on disk.
        String path = fileStorageUtils.getRecordsDir().getPath() + "/" + name;
        return new File(path);
    }

    public void saveFileDetails(RecordTime recordTime, String filePath) {
        Timber.tag(LOG_TAG).d("saveFileDetails %s time %s", filePath, recordTime);
        // A null recordTime gives 0, so the recording is kept only if the measured duration
        // exceeds 500.
        int duration = recordTime != null ? recordTime.millis : 0;
        // Read on the caller's thread before the async chain starts, so a later change to the
        // storage does not affect this recording.
        CallRecInfo callRecInfo = callStorage.getCallInfo();
        // subscribeOn moves the whole chain before it onto the IO thread, including the database
        // save. doOnComplete sits before observeOn, so clearInfo also runs on the IO thread and
        // only on success. observeOn then delivers recordingSaved or handleError on the main
        // thread.
        Single
                .fromCallable(() -> new RecordingInfo(callRecInfo.getNumber(), filePath, callRecInfo.getType(), callRecInfo.getDate(), duration))
                .flatMap(this::updateDuration)
                .doOnSuccess(recordingDbClient::saveRecording)
                .toCompletable()
                .doOnError(CallRecCrashlytics::logException)
                .subscribeOn(Schedulers.io())
                .doOnComplete(callStorage::clearInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listeners::recordingSaved, this::handleError);
    }
}
