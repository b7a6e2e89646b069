/*
 * Names new recording files and, once a recording ends, stores its database row. createFile builds
 * a path in the records directory from the stored call number. saveFileDetails measures the file's
 * duration, fills a Record from CallStorage on an io thread, clears CallStorage and inserts the
 * row. Then, on the main thread, it posts a NewCallRecordedEvent and starts a sync.
 */
package com.jalvolin.record.data;

import android.content.Context;

import com.jalvolin.record.models.RecordTime;
import com.jalvolin.record.util.AudioUtils;

import il.co.dorvinor.callrecorder.sync.cloud.data.FileStorageUtils;
import il.co.dorvinor.callrecorder.sync.cloud.data.SyncController;
import il.co.dorvinor.callrecorder.yoni.Sqlite.DatabaseHandler;
import il.co.dorvinor.callrecorder.yoni.Sqlite.Record;
import il.co.dorvinor.callrecorder.yoni.model.BusEvents;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Singleton
public class SaveHelper {

    protected final SyncController syncController;
    protected final DatabaseHandler database;
    protected final Context context;
    protected final CallStorage callStorage;

    private Disposable saverDisposable;

    @Inject
    public SaveHelper(SyncController syncController, DatabaseHandler db, Context context,
                      CallStorage callStorage) {
        this.syncController = syncController;
        this.database = db;
        this.context = context;
        this.callStorage = callStorage;
    }

    /**
     * The directory and name are joined with "/" by hand, and only the File object is made here.
     */
    public File createFile(String format) {
        String name = FileStorageUtils.generateName(callStorage.getCallNumber(), format);
        String path = FileStorageUtils.getRecordsDir().getPath() + "/" + name;
        return new File(path);
    }

    protected void saveFileDetails(RecordTime recordTime, String path) {
        Timber.i("SaveHelper/ SAVED TO %s time %s", path, recordTime);
        // Passes the timer's elapsed milliseconds, or 0 when no timer value reached the back end.
        int duration = (int) AudioUtils.getDuration(context, path,
                recordTime != null ? (int) recordTime.millis : 0);
        saverDisposable = Single.just(new Record())
                .map(record -> {
                    record.phoneNumber = getCallNumber();
                    record.path = path;
                    record.outgoingCall = callStorage.getCallType();
                    record.startRecord = callStorage.getCallStartDate();
                    // For example, a start date of 1,000,000 and a duration of 45,000 give an end
                    // of 1,045,000.
                    record.endRecord = record.startRecord + duration;
                    return record;
                })
                .subscribeOn(Schedulers.io())
                .doOnEvent((record, throwable) -> callStorage.clear())
                .flatMapCompletable(record -> Completable.fromAction(() -> database.addRecord(record)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccessCreation, Timber::e);
    }

    private void handleSuccessCreation() {
        EventBus.getDefault().post(new BusEvents.NewCallRecordedEvent());
        syncController.startSynchronization(false);
    }

    private String getCallNumber() {
        return callStorage.getCallNumber();
    }
}
