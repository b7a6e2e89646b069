/*
 * Shared base for sync presenters: subclasses supply load and start, while this class holds the
 * injected collaborators and the cancel and finish steps. Work in progress is tracked through
 * running and disposable. cancelTask disposes the subscription and clears running. finish runs
 * cancelTask before writing the success flag to the view, and handleError logs and reports the
 * throwable and then finishes with false.
 */
package app.calls.sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.records.RecordSyncDao;

import app.entity.Record2;

import il.co.dorvinor.callrecorder.sync.cloud.navigation.AppRouter;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import reporting.ErrorReporter;

import timber.log.Timber;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter {
    protected final AppRouter settings;
    protected final RecordSyncDao cache;
    protected final PreferenceWriter view;
    protected final Context context;
    /**
     * Volatile, so a write made on one thread is visible to others without locking, for example
     * when cancelTask clears running.
     */
    protected volatile boolean running;
    protected volatile Disposable disposable;

    protected BasePresenter(Context context, AppRouter settings, RecordSyncDao cache, PreferenceWriter view) {
        this.context = context;
        this.settings = settings;
        this.cache = cache;
        this.view = view;
    }
    public abstract void load();
    private void deleteItems(List<Record2> items) {
        cache.insertAll(items);
    }
    /**
     * Null is ignored, and an IOException from close is only logged, so this can sit in a finally
     * block without its own try.
     */
    protected final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Timber.e(e);
            }
        }
    }
    /**
     * Returns the first record whose display path equals path, or null when none matches or the
     * list is empty; equals is called on the record's value, so a null display path would throw.
     */
    protected final Record2 findByPath(List<Record2> list, String path) {
        for (Record2 record : list) {
            if (record.getDisplayPath().equals(path)) {
                return record;
            }
        }
        return null;
    }

    protected final List<Record2> filterValid(List<Record2> list) {
        List<Record2> validList = new ArrayList<>();
        for (Record2 entry : list) {
            // Keeps an entry unless its path is exactly "path error"; the input list is untouched
            // and a new list is returned, which is empty for empty input.
            if (!entry.getPath().equals("path error")) {
                validList.add(entry);
            }
        }
        return validList;
    }

    protected final boolean fileExists(String path) {
        return new File(path).exists();
    }

    protected final void scanMediaFile(File file) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
    public void cancelTask() {
        // Checking isDisposed makes repeated calls harmless, and running is cleared even when
        // nothing was subscribed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        running = false;
    }
    public void finish(boolean success) {
        cancelTask();
        view.setFlag(success);
    }
    protected void handleError(Throwable e) {
        Timber.e(e);
        ErrorReporter.report(e);
        finish(false);
    }
    public abstract void start();
    /**
     * Nothing runs until the Completable is subscribed, and each subscription runs the action
     * again.
     */
    protected final Completable deleteAsync(List<Record2> items) {
        return Completable.fromAction(() -> deleteItems(items));
    }
}
